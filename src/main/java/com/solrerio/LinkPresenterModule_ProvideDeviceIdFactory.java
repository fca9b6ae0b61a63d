/*
 * Exposes the module's deviceId as a Factory<String>. get() reads it each time and checks that it
 * is non-null before returning it, because the provide method is not marked @Nullable.
 */
package com.solrerio;

/**
 * Hands out LinkPresenterModule.provideDeviceId() on each get().
 */
public final class LinkPresenterModule_ProvideDeviceIdFactory implements Factory<String> {
    public final LinkPresenterModule module;

    public LinkPresenterModule_ProvideDeviceIdFactory(LinkPresenterModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        String value = this.module.provideDeviceId();
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<String> create(LinkPresenterModule module) {
        return new LinkPresenterModule_ProvideDeviceIdFactory(module);
    }
}
