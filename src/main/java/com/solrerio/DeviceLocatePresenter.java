/*
 * Drives the locate screen from one stored flag. start reads the enabled flag from
 * SharedPreferencesManager, updates the view and begins locating when the flag is on; stop always
 * asks LocateDeviceUseCase to stop, even if locating never started. Toggling writes the new flag,
 * logs an analytics event and starts or stops locating to match. All locate calls go through
 * UseCaseHandler, and each successful reply pushes its rssi to the view.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.log.MFLogger;

/**
 * Presenter of the locate screen: the proximity switch is kept in the device preferences, and
 * while it is on the device's signal strength is shown as a distance band.
 */
public class DeviceLocatePresenter implements BasePresenter {
    public static final String TAG = "DeviceLocatePresenter";
    public final Context context;
    public final AnalyticsTracker analyticsTracker;
    public final SharedPreferencesManager preferences;
    public final String deviceId;
    public final DeviceLocateView view;
    public final UseCaseHandler useCaseHandler;
    public final LocateDeviceUseCase locateDeviceUseCase;

    public DeviceLocatePresenter(Context context, AnalyticsTracker analyticsTracker, SharedPreferencesManager preferences, String deviceId, DeviceLocateView view, UseCaseHandler useCaseHandler, LocateDeviceUseCase locateDeviceUseCase) {
        this.context = context;
        this.analyticsTracker = analyticsTracker;
        this.preferences = preferences;
        this.deviceId = deviceId;
        this.view = view;
        this.useCaseHandler = useCaseHandler;
        this.locateDeviceUseCase = locateDeviceUseCase;
    }

    public void attachView() {
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        boolean enabled = this.preferences.isDeviceLocateEnabled();
        MFLogger.d(TAG, "start - enabled: " + enabled);
        this.view.setLocateVisible(enabled);
        // start passes false for the warning, so the battery warning appears on a user toggle and
        // not when the screen reopens.
        this.view.showLocationEnable(enabled, false);
        if (enabled) {
            locate(true);
        }
    }

    @Override
    public void stop() {
        locate(false);
    }

    /**
     * Turning proximity on warns about battery use until the user opts out of the warning.
     */
    public void onProximityToggled(boolean enabled) {
        MFLogger.d(TAG, "onProximityToggled - enabled: " + enabled);
        this.preferences.setDeviceLocateEnabled(enabled);
        this.analyticsTracker.logEvent(enabled ? "Device_Locate_On" : "Device_Locate_Off");
        this.view.setLocateVisible(enabled);
        // The warning is shown only when turning on while the stored need-warning flag is still
        // set; turning off never warns.
        this.view.showLocationEnable(enabled, enabled && this.preferences.isDeviceLocateNeedWarning());
        locate(enabled);
    }

    /**
     * The dialog's switch means "don't warn again".
     */
    public void onWarningResult(boolean dontWarnAgain) {
        if (dontWarnAgain) {
            this.preferences.setDeviceLocateNeedWarning(false);
        }
    }

    public final void locate(boolean start) {
        // The same use case serves both directions, and the boolean in RequestValues tells it to
        // start or stop.
        this.useCaseHandler.run(this.locateDeviceUseCase, new LocateDeviceUseCase.RequestValues(this.deviceId, start), new UseCase.UseCaseCallback<LocateDeviceUseCase.ResponseValue, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(LocateDeviceUseCase.ResponseValue response) {
                DeviceLocatePresenter.this.view.showProximity(response.rssi);
            }

            @Override
            public void onError(UseCase.ErrorValue error) {
                // Errors are only logged, and the view is not updated.
                MFLogger.d(TAG, "locate - onError");
            }
        });
    }
}
