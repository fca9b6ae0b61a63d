package com.solrerio;

import com.solrerio.wearables.fsl.shared.BaseModel;

/**
 * Hands out ProviderModule2.provideBaseModel() on each get().
 */
public final class ProviderModule2_ProvideBaseModelFactory implements Factory<BaseModel> {
    public final ProviderModule2 module;

    public ProviderModule2_ProvideBaseModelFactory(ProviderModule2 module) {
        this.module = module;
    }

    @Override
    public BaseModel get() {
        BaseModel value = this.module.provideBaseModel();
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<BaseModel> create(ProviderModule2 module) {
        return new ProviderModule2_ProvideBaseModelFactory(module);
    }
}
