/*
 * Factory wrapper that lets the graph obtain the locate view from DeviceLocatePresenterModule;
 * create builds one per module.
 */
package com.solrerio;

/**
 * Hands out the module's view on each get(); a null from the module fails here.
 */
public final class DeviceLocatePresenterModule_ProvideViewFactory implements Factory<DeviceLocateView> {
    public final DeviceLocatePresenterModule module;

    public DeviceLocatePresenterModule_ProvideViewFactory(DeviceLocatePresenterModule module) {
        this.module = module;
    }

    @Override
    public DeviceLocateView get() {
        // The module is asked on every call with no caching, so the module's field is the single
        // source of the view.
        return Preconditions3.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DeviceLocateView> create(DeviceLocatePresenterModule module) {
        return new DeviceLocatePresenterModule_ProvideViewFactory(module);
    }
}
