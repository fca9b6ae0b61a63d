/*
 * Supplies the goal id binding by returning the module's provideFeatureId() on every get(). The
 * value passes a not-null check with the non-nullable provide-method message before it is
 * returned, and create() only calls the constructor.
 */
package com.solrerio;

/**
 * Hands out AssignFeatureModule.provideFeatureId() on each get().
 */
public final class AssignFeatureModule_ProvideFeatureIdFactory implements Factory<String> {
    public final AssignFeatureModule module;

    public AssignFeatureModule_ProvideFeatureIdFactory(AssignFeatureModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        String value = this.module.provideFeatureId();
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<String> create(AssignFeatureModule module) {
        return new AssignFeatureModule_ProvideFeatureIdFactory(module);
    }
}
