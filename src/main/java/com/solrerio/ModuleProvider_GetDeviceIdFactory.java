/*
 * Adapts ModuleProvider's device id to a Factory of String. It calls getDeviceId again on every
 * get() and caches nothing.
 */
package com.solrerio;

/**
 * Hands out ModuleProvider.getDeviceId() on each get().
 */
public final class ModuleProvider_GetDeviceIdFactory implements Factory<String> {
    public final ModuleProvider module;

    public ModuleProvider_GetDeviceIdFactory(ModuleProvider module) {
        this.module = module;
    }

    @Override
    public String get() {
        String value = this.module.getDeviceId();
        // A null id fails here, so anything that receives the id from this factory gets a non-null
        // string.
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<String> create(ModuleProvider module) {
        return new ModuleProvider_GetDeviceIdFactory(module);
    }
}
