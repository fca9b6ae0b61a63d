/*
 * Factory wrapper that lets the graph obtain the map view from DeviceMapPresenterModule; create
 * builds one per module.
 */
package com.solrerio;

/**
 * Hands out the module's view on each get(); a null from the module fails here.
 */
public final class DeviceMapPresenterModule_ProvideViewFactory implements Factory<DeviceMapView> {
    public final DeviceMapPresenterModule module;

    public DeviceMapPresenterModule_ProvideViewFactory(DeviceMapPresenterModule module) {
        this.module = module;
    }

    @Override
    public DeviceMapView get() {
        // Reads the module on each call with no caching, so the module's field stays the only
        // source.
        return Preconditions3.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DeviceMapView> create(DeviceMapPresenterModule module) {
        return new DeviceMapPresenterModule_ProvideViewFactory(module);
    }
}
