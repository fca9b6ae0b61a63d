package com.solrerio;

import com.solrerio.wearables.fsl.shared.BaseModel;

/**
 * Injection factory that asks the module for a BaseModel on every get call.
 */
public final class BaseModelFactory implements Factory<BaseModel> {
    public final ModuleProvider module;

    public BaseModelFactory(ModuleProvider module) {
        this.module = module;
    }

    public static Factory<BaseModel> create(ModuleProvider module) {
        return new BaseModelFactory(module);
    }

    @Override
    public BaseModel get() {
        BaseModel model = this.module.getBaseModel();
        // The provider method must not yield null; a null result fails here instead of reaching
        // the caller.
        Preconditions3.checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
        return model;
    }
}
