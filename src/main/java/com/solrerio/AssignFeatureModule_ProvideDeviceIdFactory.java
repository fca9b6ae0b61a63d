/*
 * Supplies the device serial binding by returning the module's provideDeviceId() on every get().
 * The value passes a not-null check with the non-nullable provide-method message before it is
 * returned, and create() only calls the constructor.
 */
package com.solrerio;

/**
 * Hands out AssignFeatureModule.provideDeviceId() on each get().
 */
public final class AssignFeatureModule_ProvideDeviceIdFactory implements Factory<String> {
    public final AssignFeatureModule module;

    public AssignFeatureModule_ProvideDeviceIdFactory(AssignFeatureModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        String value = this.module.provideDeviceId();
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<String> create(AssignFeatureModule module) {
        return new AssignFeatureModule_ProvideDeviceIdFactory(module);
    }
}
