/*
 * Dagger module that keeps values captured at construction and hands three of them out through
 * provide methods.
 */
package com.solrerio;

import android.app.Activity;

import com.evlaria.frameworks.common.enums.Gesture;

/**
 * Supplies the commute time settings screen's view, device serial and button gesture to its
 * presenter.
 */
public class CommuteModule {
    public final Activity activity;
    public final CommuteView view;
    /**
     * Handed out as the device id; the factory for it rejects null.
     */
    public final String deviceId;
    /**
     * Unlike deviceId and view, a null gesture passes through its factory unchecked.
     */
    public final Gesture gesture;
    public final String extraInfo;

    public CommuteModule(Activity activity, CommuteView view, String deviceId, Gesture gesture, String extraInfo) {
        this.activity = activity;
        this.view = view;
        this.deviceId = deviceId;
        this.gesture = gesture;
        this.extraInfo = extraInfo;
    }

    public CommuteView provideView() {
        return view;
    }

    public String provideDeviceId() {
        return deviceId;
    }

    public Gesture provideGesture() {
        return gesture;
    }
}
