/*
 * A factory that reads the mapping being edited from the module on every get() and throws instead
 * of returning null. Because the module holds a single Mapping, every call returns that same
 * object.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.Mapping;

/**
 * Hands out SelectFeatureSlimModule.provideMapping() on each get().
 */
public final class SelectFeatureSlimModule_ProvideMappingFactory implements Factory<Mapping> {
    public final SelectFeatureSlimModule module;

    public SelectFeatureSlimModule_ProvideMappingFactory(SelectFeatureSlimModule module) {
        this.module = module;
    }

    @Override
    public Mapping get() {
        return Preconditions3.checkNotNull(this.module.provideMapping(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Mapping> create(SelectFeatureSlimModule module) {
        return new SelectFeatureSlimModule_ProvideMappingFactory(module);
    }
}
