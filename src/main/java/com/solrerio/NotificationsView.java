/*
 * View contract that NotificationsFragment implements. setPresenter comes from BaseView, and every
 * method declared here is a display or navigation request from the presenter.
 */
package com.solrerio;

import com.portfolio.platform.model.WrapperBaseFeatureModel;
import com.solrerio.wearables.fsl.shared.BaseModel;

import java.util.List;

/**
 * The notifications main screen of one device as its presenter drives it.
 */
public interface NotificationsView extends BaseView<NotificationsPresenterContract> {
    void showNotificationsIntro();

    void showAccessNotificationsOnboarding();

    void requestPhonePermissions();

    void showNotificationsEnabled(boolean enabled);

    /**
     * NotificationsFragment implements this by telling the presenter first and then showing the
     * new state.
     */
    void updateToggle(String deviceId, boolean enabled);

    void showNotifications(List<WrapperBaseFeatureModel> notifications);

    /**
     * The two overloads differ only in the hour notification. In NotificationsFragment, this one
     * opens the hour editor and the one below opens the colour editor.
     */
    void showEditNotification(String deviceId, BaseModel baseModel, HourNotification hourNotification);

    void showEditNotification(String deviceId, BaseModel baseModel);
}
