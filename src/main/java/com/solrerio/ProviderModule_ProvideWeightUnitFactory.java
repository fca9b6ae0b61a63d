/*
 * Returns the module's weight unit on each get() and throws NullPointerException if it is null.
 * The factory holds only the module and caches nothing.
 */
package com.solrerio;

/**
 * Hands out ProviderModule.provideWeightUnit() on each get().
 */
public final class ProviderModule_ProvideWeightUnitFactory implements Factory<String> {
    public final ProviderModule module;

    public ProviderModule_ProvideWeightUnitFactory(ProviderModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        String value = this.module.provideWeightUnit();
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<String> create(ProviderModule module) {
        return new ProviderModule_ProvideWeightUnitFactory(module);
    }
}
