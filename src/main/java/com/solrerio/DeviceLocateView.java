/*
 * Three callbacks the presenter uses to show the switch state, the locate area and the signal
 * strength reading.
 */
package com.solrerio;

/**
 * View contract of the locate screen, driven by DeviceLocatePresenter.
 */
public interface DeviceLocateView extends BaseView<DeviceLocatePresenter> {
    void setLocateVisible(boolean visible);

    /**
     * The second flag asks the view to warn about battery use.
     */
    void showLocationEnable(boolean enabled, boolean showWarning);

    void showProximity(int rssi);
}
