package com.solrerio;

import com.portfolio.platform.data.HandAngles;

import java.util.List;

/**
 * The view that shows hand angles and the calibration, movement and saving states.
 */
public interface HandAnglesView extends BaseView<NotificationPresenter> {
    void hideProgress();

    void refresh();

    void setCalibrating(boolean calibrating);

    void setHandAngles(HandAngles handAngles);

    void setHandsMoving(boolean moving);

    void setLoadingVisible(boolean visible);

    void setSaving(boolean saving);

    void setVisible(boolean visible);

    void showEmpty();

    void showError();

    void showList(List<Object> list, boolean isSlimOrMiniDevice);

    void showProgress();
}
