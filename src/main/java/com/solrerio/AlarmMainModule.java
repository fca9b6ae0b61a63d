/*
 * Holds three values fixed when the module is built and returns them unchanged through its provide
 * methods. The graph's factories call these methods to feed the alarm list presenter with its
 * view, device id and gesture.
 */
package com.solrerio;

import com.evlaria.frameworks.common.enums.Gesture;

/**
 * Supplies the alarm list screen's graph with its view, the device id and the gesture the alarm
 * screen was opened for.
 */
public class AlarmMainModule {
    public final AlarmsView view;
    public final String deviceId;
    public final Gesture gesture;

    public AlarmMainModule(AlarmsView view, String deviceId, Gesture gesture) {
        this.view = view;
        this.deviceId = deviceId;
        this.gesture = gesture;
    }

    public AlarmsView provideView() {
        return this.view;
    }

    public String provideString() {
        return this.deviceId;
    }

    public Gesture provideGesture() {
        return this.gesture;
    }
}
