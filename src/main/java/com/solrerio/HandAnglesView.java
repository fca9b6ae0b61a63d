package com.solrerio;

import com.portfolio.platform.data.HandAngles;

import java.util.List;

/**
 * The view that shows hand angles and the calibration, movement and saving states.
 */
public interface HandAnglesView extends BaseView<NotificationPresenter> {
    void hideProgress();

    void refresh();

    void setCalibrating(boolean z);

    void setHandAngles(HandAngles handAngles);

    void setHandsMoving(boolean z);

    void setLoadingVisible(boolean z);

    void setSaving(boolean z);

    void setVisible(boolean z);

    void showEmpty();

    void showError();

    void showList(List<Object> list, boolean z);

    void showProgress();
}
