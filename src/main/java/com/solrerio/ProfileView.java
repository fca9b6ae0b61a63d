package com.solrerio;

import com.evlaria.frameworks.profile.MFUser;

/**
 * View contract driven by a ProfilePresenter; it adds screen controls to BaseView.
 */
public interface ProfileView extends BaseView<ProfilePresenter> {

    void finishView();

    void hideLoading();

    boolean isActive();

    /**
     * The string array and int are passed through as given to the permission request.
     */
    void requestPermissions(String[] permissions, int requestCode);

    void setGender(MFUser.Gender gender);

    void setProgressVisible(boolean visible);

    void showDeviceName(String deviceName);

    void showDialog();

    void showErrorMessage(String message);

    void showInfo(String info);

    void showLoading();

    void showStep(int step);

    void showSubtitle(String subtitle);

    void showTimeText(String timeText);

    void showTitle(String title);

    void showWarning(String warning);
}
