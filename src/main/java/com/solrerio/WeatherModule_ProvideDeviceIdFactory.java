/*
 * Factory that calls WeatherModule.provideDeviceId() on each get() and passes the result to
 * Preconditions3.checkNotNull before returning it.
 */
package com.solrerio;

/**
 * Hands out WeatherModule.provideDeviceId() on each get().
 */
public final class WeatherModule_ProvideDeviceIdFactory implements Factory<String> {
    public final WeatherModule module;

    public WeatherModule_ProvideDeviceIdFactory(WeatherModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        String value = this.module.provideDeviceId();
        // The gesture factory has no such check; the device id and view factories do.
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<String> create(WeatherModule module) {
        return new WeatherModule_ProvideDeviceIdFactory(module);
    }
}
