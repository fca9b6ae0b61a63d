/*
 * Exposes LinkSlimModule's serial through a factory; every get() reads the module field again.
 */
package com.solrerio;

/**
 * Hands out LinkSlimModule.provideDeviceId() on each get().
 */
public final class LinkSlimModule_ProvideDeviceIdFactory implements Factory<String> {
    public final LinkSlimModule module;

    public LinkSlimModule_ProvideDeviceIdFactory(LinkSlimModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        // A module built with a null serial is rejected here, at the first get(), not when the
        // module is constructed.
        return Preconditions3.checkNotNull(this.module.provideDeviceId(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<String> create(LinkSlimModule module) {
        return new LinkSlimModule_ProvideDeviceIdFactory(module);
    }
}
