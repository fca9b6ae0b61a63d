package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.Mapping;

/**
 * Each get() asks the module again, so nothing is cached. The mapping passes the non-null check
 * before it is returned.
 */
public final class MappingProviderFactory implements Factory<Mapping> {
    public final ButtonMappingEntry module;

    public MappingProviderFactory(ButtonMappingEntry module) {
        this.module = module;
    }

    @Override
    public Mapping get() {
        Mapping mapping = this.module.getMapping();
        Preconditions3.checkNotNull(mapping, "Cannot return null from a non-@Nullable @Provides method");
        return mapping;
    }

    public static Factory<Mapping> of(ButtonMappingEntry module) {
        return new MappingProviderFactory(module);
    }
}
