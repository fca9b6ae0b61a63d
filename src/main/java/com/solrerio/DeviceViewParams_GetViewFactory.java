/*
 * Exposes the view a DeviceViewParams module supplies as a Factory: every get() asks the module
 * again instead of caching, checks the result is not null, and create() builds the factory around
 * the module.
 */
package com.solrerio;

/**
 * Hands out DeviceViewParams.getView() on each get().
 */
public final class DeviceViewParams_GetViewFactory implements Factory<SyncView> {
    public final DeviceViewParams module;

    public DeviceViewParams_GetViewFactory(DeviceViewParams module) {
        this.module = module;
    }

    @Override
    public SyncView get() {
        SyncView value = this.module.getView();
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<SyncView> create(DeviceViewParams module) {
        return new DeviceViewParams_GetViewFactory(module);
    }
}
