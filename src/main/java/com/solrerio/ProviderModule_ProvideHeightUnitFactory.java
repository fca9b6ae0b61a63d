/*
 * Reads the height unit from the module on each get() and returns it, throwing
 * NullPointerException if it is null. The factory holds only the module and caches nothing.
 */
package com.solrerio;

/**
 * Hands out ProviderModule.provideHeightUnit() on each get().
 */
public final class ProviderModule_ProvideHeightUnitFactory implements Factory<String> {
    public final ProviderModule module;

    public ProviderModule_ProvideHeightUnitFactory(ProviderModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        String value = this.module.provideHeightUnit();
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<String> create(ProviderModule module) {
        return new ProviderModule_ProvideHeightUnitFactory(module);
    }
}
