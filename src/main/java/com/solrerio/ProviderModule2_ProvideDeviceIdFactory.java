package com.solrerio;

/**
 * Hands out ProviderModule2.provideDeviceId() on each get().
 */
public final class ProviderModule2_ProvideDeviceIdFactory implements Factory<String> {
    public final ProviderModule2 module;

    public ProviderModule2_ProvideDeviceIdFactory(ProviderModule2 module) {
        this.module = module;
    }

    @Override
    public String get() {
        String value = this.module.provideDeviceId();
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<String> create(ProviderModule2 module) {
        return new ProviderModule2_ProvideDeviceIdFactory(module);
    }
}
