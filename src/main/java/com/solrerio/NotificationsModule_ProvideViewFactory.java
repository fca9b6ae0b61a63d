/*
 * Wraps one NotificationsModule. Each get() returns the module's view after a null check, and
 * create() only calls the constructor.
 */
package com.solrerio;

/**
 * Hands out NotificationsModule.provideView() on each get().
 */
public final class NotificationsModule_ProvideViewFactory implements Factory<NotificationsView> {
    public final NotificationsModule module;

    public NotificationsModule_ProvideViewFactory(NotificationsModule module) {
        this.module = module;
    }

    @Override
    public NotificationsView get() {
        // The module is asked on every get(), so it controls whether the same view is returned
        // each time.
        NotificationsView value = this.module.provideView();
        // A null view is rejected here with the given message instead of being returned.
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<NotificationsView> create(NotificationsModule module) {
        return new NotificationsModule_ProvideViewFactory(module);
    }
}
