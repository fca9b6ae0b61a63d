/*
 * Holds the four values passed to its constructor and returns three of them through provide
 * methods. extraInfo is stored but has no provide method here.
 */
package com.solrerio;

import com.evlaria.frameworks.common.enums.Gesture;

/**
 * Supplies the weather settings screen's view, device serial, button gesture and the micro app's
 * stored settings (extra info) to its presenter.
 */
public class WeatherModule {
    /**
     * The fields are final, so every provider built from one module returns the same view, serial
     * and gesture each time.
     */
    public final WeatherView view;
    public final String deviceId;
    public final Gesture gesture;
    public final String extraInfo;

    public WeatherModule(WeatherView view, String deviceId, Gesture gesture, String extraInfo) {
        this.view = view;
        this.deviceId = deviceId;
        this.gesture = gesture;
        this.extraInfo = extraInfo;
    }

    public WeatherView provideView() {
        return view;
    }

    public String provideDeviceId() {
        return deviceId;
    }

    public Gesture provideGesture() {
        return gesture;
    }
}
