/*
 * Wraps one module and asks it for the gesture on every get(). create() does the same as the
 * constructor. Only the returned value is checked, not the module itself, so a null module fails
 * as a NullPointerException inside get().
 */
package com.solrerio;

import com.evlaria.frameworks.common.enums.Gesture;

/**
 * Hands out the module's gesture on each get(); a null from the module fails here.
 */
public final class AlarmMainModule_ProvideGestureFactory implements Factory<Gesture> {
    public final AlarmMainModule module;

    public AlarmMainModule_ProvideGestureFactory(AlarmMainModule module) {
        this.module = module;
    }

    @Override
    public Gesture get() {
        return Preconditions3.checkNotNull(module.provideGesture(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Gesture> create(AlarmMainModule module) {
        return new AlarmMainModule_ProvideGestureFactory(module);
    }
}
