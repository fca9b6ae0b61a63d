/*
 * Four callbacks the map presenter uses; showLocationError stands in for the coordinates when the
 * phone's position is unavailable.
 */
package com.solrerio;

/**
 * View contract of the device map screen, driven by DeviceMapPresenter.
 */
public interface DeviceMapView extends BaseView<DeviceMapPresenter> {
    void showLastSeen(long timeMillis);

    void showLocation(double latitude, double longitude);

    void showAddress(String address);

    void showLocationError();
}
