package com.solrerio;

import com.solrerio.wearables.fsl.shared.BaseModel;

/**
 * Hands out ModuleProvider.getBaseModel() on each get().
 */
public final class ModuleProvider_GetBaseModelFactory implements Factory<BaseModel> {
    public final ModuleProvider module;

    public ModuleProvider_GetBaseModelFactory(ModuleProvider module) {
        this.module = module;
    }

    @Override
    public BaseModel get() {
        BaseModel value = this.module.getBaseModel();
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<BaseModel> create(ModuleProvider module) {
        return new ModuleProvider_GetBaseModelFactory(module);
    }
}
