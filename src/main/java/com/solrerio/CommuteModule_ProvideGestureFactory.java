/*
 * Dagger factory that forwards CommuteModule.provideGesture. It has no null check, so a null
 * gesture reaches its users.
 */
package com.solrerio;

import com.evlaria.frameworks.common.enums.Gesture;

/**
 * Hands out CommuteModule.provideGesture() on each get().
 */
public final class CommuteModule_ProvideGestureFactory implements Factory<Gesture> {
    public final CommuteModule module;

    public CommuteModule_ProvideGestureFactory(CommuteModule module) {
        this.module = module;
    }

    @Override
    public Gesture get() {
        // Returns the module's stored gesture, the same object on every call.
        return this.module.provideGesture();
    }

    public static Factory<Gesture> create(CommuteModule module) {
        return new CommuteModule_ProvideGestureFactory(module);
    }
}
