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
    void requestPermissions(String[] strArr, int i);

    void setGender(MFUser.Gender gender);

    void setProgressVisible(boolean z);

    void showDeviceName(String str);

    void showDialog();

    void showErrorMessage(String str);

    void showInfo(String str);

    void showLoading();

    void showStep(int i);

    void showSubtitle(String str);

    void showTimeText(String str);

    void showTitle(String str);

    void showWarning(String str);
}
