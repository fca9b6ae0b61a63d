package com.solrerio;

import com.solrerio.wearables.fsl.shared.BaseModel;

/**
 * Supplies the BaseModel from the module, and fails fast instead of handing out null.
 */
public final class BaseModelProvider implements Factory<BaseModel> {
    public final ProviderModule2 module;

    public BaseModelProvider(ProviderModule2 providerModule2) {
        this.module = providerModule2;
    }

    public static Factory<BaseModel> create(ProviderModule2 providerModule2) {
        return new BaseModelProvider(providerModule2);
    }

    @Override
    public BaseModel get() {
        BaseModel model = this.module.provideBaseModel();
        // A null result from provideBaseModel is reported here with this message rather than
        // returned.
        Preconditions3.checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
        return model;
    }
}
