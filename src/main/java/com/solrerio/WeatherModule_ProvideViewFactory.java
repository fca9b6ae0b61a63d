/*
 * Factory that returns WeatherModule.provideView() on each get(), after passing the value to
 * Preconditions3.checkNotNull.
 */
package com.solrerio;

/**
 * Hands out WeatherModule.provideView() on each get().
 */
public final class WeatherModule_ProvideViewFactory implements Factory<WeatherView> {
    public final WeatherModule module;

    public WeatherModule_ProvideViewFactory(WeatherModule module) {
        this.module = module;
    }

    @Override
    public WeatherView get() {
        // The module's view field is final, so every get() returns the same view object.
        WeatherView value = this.module.provideView();
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<WeatherView> create(WeatherModule module) {
        return new WeatherModule_ProvideViewFactory(module);
    }
}
