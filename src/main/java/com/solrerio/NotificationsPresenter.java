package com.solrerio;

import android.os.Build;

import com.solrerio.wearables.fsl.shared.BaseModel;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;

/**
 * Presenter for the notifications screen for a single device: shows the intro or checks
 * permissions, reflects the enabled toggle, and loads the notification list.
 */
public class NotificationsPresenter implements NotificationsPresenterContract {
    public static final String TAG = "qu1";
    public final PortfolioApp app;
    public final AnalyticsTracker analyticsHelper;
    public final String deviceId;
    public final ToggleAllNotificationsUseCase enableNotification;
    public final GetNotificationsUseCase getNotifications;
    public final NotificationsView view;
    public final UseCaseHandler useCaseHandler;

    /**
     * Every argument is required; each is checked for null before assignment, so construction
     * fails fast on a missing dependency.
     */
    public NotificationsPresenter(NotificationsView notificationsView, String deviceId, PortfolioApp portfolioApp, AnalyticsTracker analyticsTracker, UseCaseHandler useCaseHandler, GetNotificationsUseCase getNotificationsUseCase, ToggleAllNotificationsUseCase toggleAllNotificationsUseCase) {
        Preconditions2.checkNotNull(notificationsView, "view cannot be nulL!");
        this.view = notificationsView;
        Preconditions2.checkNotNull(deviceId, "deviceId cannot be nulL!");
        this.deviceId = deviceId;
        Preconditions2.checkNotNull(portfolioApp, "app cannot be nulL!");
        this.app = portfolioApp;
        Preconditions2.checkNotNull(analyticsTracker, "analyticsHelper cannot be nulL!");
        this.analyticsHelper = analyticsTracker;
        Preconditions2.checkNotNull(useCaseHandler, "useCaseHandler cannot be nulL!");
        this.useCaseHandler = useCaseHandler;
        Preconditions2.checkNotNull(getNotificationsUseCase, "getNotifications cannot be nulL!");
        this.getNotifications = getNotificationsUseCase;
        Preconditions2.checkNotNull(toggleAllNotificationsUseCase, "enableNotification cannot be null");
        this.enableNotification = toggleAllNotificationsUseCase;
    }

    public void bindView() {
        this.view.setPresenter(this);
    }

    @Override
    public void checkPermission() {
        MFLogger.d(TAG, "checkPermission");
        if (!NotificationListenerUtils.isNotificationListenerEnabled(this.app)) {
            MFLogger.d(TAG, "checkPermission showAccessNotificationsOnboarding");
            this.view.showAccessNotificationsOnboarding();
        } else if (Build.VERSION.SDK_INT >= 28) {
            if (!PermissionUtils.hasPermissions(this.app.getApplicationContext(), "android.permission.READ_PHONE_STATE", "android.permission.READ_CALL_LOG", "android.permission.READ_SMS", "android.permission.RECEIVE_SMS")) {
                this.view.requestPhonePermissions();
            }
        } else if (!PermissionUtils.hasPermissions(this.app.getApplicationContext(), "android.permission.READ_PHONE_STATE", "android.permission.READ_SMS", "android.permission.RECEIVE_SMS")) {
            this.view.requestPhonePermissions();
        }
    }

    @Override
    public void onToggleChanged(boolean enabled) {
        this.view.updateToggle(this.deviceId, enabled);
    }

    @Override
    public void start() {
        MFLogger.d(TAG, "start");
        this.analyticsHelper.trackScreen("NotificationsActivity");
        if (!PreferenceUtils.isNotificationOnboardingDidShow(this.app)) {
            this.view.showNotificationsIntro();
        } else {
            checkPermission();
        }
        this.view.showNotificationsEnabled(PreferenceUtils.isNotificationEnabled(this.app));
        MFLogger.d(TAG, "start GetNotifications");
        fetchNotifications();
    }

    @Override
    public void stop() {
        MFLogger.d(TAG, "stop");
    }

    @Override
    public void enableNotifications(boolean enabled) {
        MFLogger.d(TAG, "enableNotifications: isChecked = " + enabled);
        PreferenceUtils.setNotificationEnabled(this.app, enabled);
        this.useCaseHandler.execute(this.enableNotification, new ToggleAllNotificationsUseCase.RequestValues(enabled), new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {

            @Override
            public void onSuccess(UseCase.ResponseValue responseValue) {
                MFLogger.d(NotificationsPresenter.TAG, "enableNotifications() - EnableNotification - success");
                // The list is reloaded only after a successful toggle; errors are only logged.
                NotificationsPresenter.this.fetchNotifications();
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {
                MFLogger.d(NotificationsPresenter.TAG, "enableNotifications() - EnableNotification - error");
            }
        });
        // These run straight after execute is dispatched, without waiting for the use case result;
        // disabling clears the device's notification settings.
        if (enabled) {
            SharedPreferencesHelper.getInstance().setChangedNotifications(true);
        } else {
            this.app.clearNotificationSettings(this.deviceId);
        }
    }

    @Override
    public void editNotification(BaseModel baseModel, HourNotification hourNotification) {
        this.view.showEditNotification(this.deviceId, baseModel, hourNotification);
    }

    @Override
    public void editNotification(BaseModel baseModel) {
        this.view.showEditNotification(this.deviceId, baseModel);
    }

    /**
     * Loads notifications for this device and shows them on success; errors are only logged and
     * leave the view unchanged.
     */
    public void fetchNotifications() {
        this.useCaseHandler.execute(this.getNotifications, new GetNotificationsUseCase.RequestValues(this.deviceId), new UseCase.UseCaseCallback<GetNotificationsUseCase.ResponseValue, UseCase.ErrorValue>() {

            @Override
            public void onSuccess(GetNotificationsUseCase.ResponseValue responseValue) {
                MFLogger.d(NotificationsPresenter.TAG, "start GetNotifications onSuccess");
                NotificationsPresenter.this.view.showNotifications(responseValue.getNotifications());
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {
                MFLogger.d(NotificationsPresenter.TAG, "start GetNotifications onError");
            }
        });
    }
}
