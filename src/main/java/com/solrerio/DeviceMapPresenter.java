/*
 * Fills the map screen from three use cases run through UseCaseHandler. start logs the screen,
 * then issues two independent requests: one for the device's last-seen time and one for the
 * current location. When the location arrives, the coordinates are shown and a third use case
 * turns them into an address, so an address is requested only after a successful location. stop
 * does nothing, so no request is cancelled when the screen pauses.
 */
package com.solrerio;

import com.evlaria.frameworks.common.log.MFLogger;

/**
 * Presenter of the device map: when the device was last seen, and where the phone is, with its
 * address.
 */
public class DeviceMapPresenter implements BasePresenter {
    public static final String TAG = "DeviceMapPresenter";
    public final AnalyticsTracker analyticsTracker;
    public final String deviceId;
    public final DeviceMapView view;
    public final UseCaseHandler useCaseHandler;
    public final GetAddressUseCase getAddressUseCase;
    public final GetDeviceLocationUseCase getDeviceLocationUseCase;
    public final GetCurrentLocationUseCase getCurrentLocationUseCase;

    public DeviceMapPresenter(AnalyticsTracker analyticsTracker, String deviceId, DeviceMapView view, UseCaseHandler useCaseHandler, GetAddressUseCase getAddressUseCase, GetDeviceLocationUseCase getDeviceLocationUseCase, GetCurrentLocationUseCase getCurrentLocationUseCase) {
        this.analyticsTracker = analyticsTracker;
        this.deviceId = deviceId;
        this.view = view;
        this.useCaseHandler = useCaseHandler;
        this.getAddressUseCase = getAddressUseCase;
        this.getDeviceLocationUseCase = getDeviceLocationUseCase;
        this.getCurrentLocationUseCase = getCurrentLocationUseCase;
    }

    public void attachView() {
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        // The screen is logged on every start, which the fragment triggers on each resume.
        this.analyticsTracker.logScreen("Device_Map");
        this.useCaseHandler.run(this.getDeviceLocationUseCase, new GetDeviceLocationUseCase.RequestValues(this.deviceId), new UseCase.UseCaseCallback<GetDeviceLocationUseCase.ResponseValue, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(GetDeviceLocationUseCase.ResponseValue response) {
                DeviceMapPresenter.this.view.showLastSeen(response.timeMillis);
            }

            @Override
            public void onError(UseCase.ErrorValue error) {
                // A missing last-seen time is only logged, and the view's last-seen text is left
                // untouched.
                MFLogger.d(TAG, "start - no last seen time for " + DeviceMapPresenter.this.deviceId);
            }
        });
        // The current location needs no input, so null request values are passed.
        this.useCaseHandler.run(this.getCurrentLocationUseCase, null, new UseCase.UseCaseCallback<GetCurrentLocationUseCase.ResponseValue, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(GetCurrentLocationUseCase.ResponseValue response) {
                DeviceMapPresenter.this.view.showLocation(response.latitude, response.longitude);
                // Chained here because the address lookup needs the coordinates just received.
                showAddress(response.latitude, response.longitude);
            }

            @Override
            public void onError(UseCase.ErrorValue error) {
                // A location failure replaces the coordinate text, and no address lookup follows.
                DeviceMapPresenter.this.view.showLocationError();
            }
        });
    }

    @Override
    public void stop() {
    }

    /**
     * Reverse lookup of an address for a point; failures are only logged, which leaves the address
     * text as it was.
     */
    public final void showAddress(double latitude, double longitude) {
        this.useCaseHandler.run(this.getAddressUseCase, new GetAddressUseCase.RequestValues(latitude, longitude), new UseCase.UseCaseCallback<GetAddressUseCase.ResponseValue, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(GetAddressUseCase.ResponseValue response) {
                DeviceMapPresenter.this.view.showAddress(response.address);
            }

            @Override
            public void onError(UseCase.ErrorValue error) {
                MFLogger.d(TAG, "showAddress - no address");
            }
        });
    }
}
