/*
 * Dagger provides-method factory that delegates to the ServiceProvider module and rejects a null
 * result.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.codeword.CodeWordProvider;

/**
 * Hands out ServiceProvider.getCodeWordProvider() on each get(); scoping is left to the graph (DoubleCheck).
 */
public final class CodeWordProviderFactory implements Factory<CodeWordProvider> {
    public final ServiceProvider module;

    public CodeWordProviderFactory(ServiceProvider module) {
        this.module = module;
    }

    @Override
    public CodeWordProvider get() {
        CodeWordProvider value = this.module.getCodeWordProvider();
        // A null from the module throws with this message instead of flowing on into the graph.
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<CodeWordProvider> create(ServiceProvider module) {
        return new CodeWordProviderFactory(module);
    }
}
