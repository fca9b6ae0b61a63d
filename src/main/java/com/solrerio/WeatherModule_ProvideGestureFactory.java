/*
 * Factory that returns WeatherModule.provideGesture() on each get(). Unlike the view and device-id
 * factories, it runs no null check, so a null gesture reaches its caller.
 */
package com.solrerio;

import com.evlaria.frameworks.common.enums.Gesture;

/**
 * Hands out WeatherModule.provideGesture() on each get().
 */
public final class WeatherModule_ProvideGestureFactory implements Factory<Gesture> {
    public final WeatherModule module;

    public WeatherModule_ProvideGestureFactory(WeatherModule module) {
        this.module = module;
    }

    @Override
    public Gesture get() {
        return this.module.provideGesture();
    }

    public static Factory<Gesture> create(WeatherModule module) {
        return new WeatherModule_ProvideGestureFactory(module);
    }
}
