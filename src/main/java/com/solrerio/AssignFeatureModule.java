/*
 * Holds the three values given at construction and returns each one unchanged from its provide
 * method. Every presenter built from this module therefore sees the same view, serial and goal id.
 */
package com.solrerio;

/**
 * Supplies the assign-feature screen's view, device serial and goal id to its presenter.
 */
public class AssignFeatureModule {
    public final AssignFeatureView view;
    public final String deviceId;
    public final String featureId;

    public AssignFeatureModule(AssignFeatureView view, String deviceId, String featureId) {
        this.view = view;
        this.deviceId = deviceId;
        this.featureId = featureId;
    }

    public AssignFeatureView provideView() {
        return view;
    }

    public String provideDeviceId() {
        return deviceId;
    }

    public String provideFeatureId() {
        return featureId;
    }
}
