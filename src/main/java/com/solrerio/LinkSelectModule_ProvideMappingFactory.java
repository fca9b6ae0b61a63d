/*
 * Factory<Mapping> over LinkSelectModule. get() re-reads the stored mapping and checks that it is
 * non-null, because the edit presenter's factory asks for a Mapping and the provide method is not
 * marked @Nullable.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.Mapping;

/**
 * Hands out LinkSelectModule.provideMapping() on each get().
 */
public final class LinkSelectModule_ProvideMappingFactory implements Factory<Mapping> {
    public final LinkSelectModule module;

    public LinkSelectModule_ProvideMappingFactory(LinkSelectModule module) {
        this.module = module;
    }

    @Override
    public Mapping get() {
        Mapping value = this.module.provideMapping();
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<Mapping> create(LinkSelectModule module) {
        return new LinkSelectModule_ProvideMappingFactory(module);
    }
}
