/*
 * Wraps a NotificationModule and returns its activity on each get. It fails through
 * Preconditions3.checkNotNull when the module holds null, and create only calls the constructor.
 */
package com.solrerio;

import android.app.Activity;

/**
 * Hands out NotificationModule.provideActivity() on each get().
 */
public final class NotificationModule_ProvideActivityFactory implements Factory<Activity> {
    public final NotificationModule module;

    public NotificationModule_ProvideActivityFactory(NotificationModule module) {
        this.module = module;
    }

    @Override
    public Activity get() {
        // Nothing is cached here: each get asks the module again, and the module returns its
        // stored activity.
        Activity value = this.module.provideActivity();
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<Activity> create(NotificationModule module) {
        return new NotificationModule_ProvideActivityFactory(module);
    }
}
