/*
 * Factory wrapper that exposes the BaseModel from a DeviceViewModel to the graph; create builds
 * one per source object.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.shared.BaseModel;

/**
 * Hands out DeviceViewModel.getBaseModel() on each get().
 */
public final class DeviceViewModel_GetBaseModelFactory implements Factory<BaseModel> {
    public final DeviceViewModel module;

    public DeviceViewModel_GetBaseModelFactory(DeviceViewModel module) {
        this.module = module;
    }

    @Override
    public BaseModel get() {
        BaseModel value = this.module.getBaseModel();
        // Fails on a null model; the check's return value is unused, and value is returned
        // directly.
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<BaseModel> create(DeviceViewModel module) {
        return new DeviceViewModel_GetBaseModelFactory(module);
    }
}
