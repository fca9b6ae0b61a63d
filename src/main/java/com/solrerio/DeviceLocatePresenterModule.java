/*
 * Holds the view given at construction and returns that same instance every time it is asked.
 */
package com.solrerio;

/**
 * Supplies the locate screen's view to its graph.
 */
public class DeviceLocatePresenterModule {
    public final DeviceLocateView view;

    public DeviceLocatePresenterModule(DeviceLocateView view) {
        this.view = view;
    }

    public DeviceLocateView provideView() {
        return this.view;
    }
}
