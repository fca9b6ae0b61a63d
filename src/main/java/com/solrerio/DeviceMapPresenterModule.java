/*
 * Holds the map view given at construction and returns that same instance whenever asked.
 */
package com.solrerio;

/**
 * Supplies the device map screen's view to its graph.
 */
public class DeviceMapPresenterModule {
    public final DeviceMapView view;

    public DeviceMapPresenterModule(DeviceMapView view) {
        this.view = view;
    }

    public DeviceMapView provideView() {
        return this.view;
    }
}
