/*
 * Wraps a NotificationModule and returns its hand angles view on each get. It fails through
 * Preconditions3.checkNotNull when the module holds null, and create only calls the constructor.
 */
package com.solrerio;

/**
 * Hands out NotificationModule.provideView() on each get().
 */
public final class NotificationModule_ProvideViewFactory implements Factory<HandAnglesView> {
    public final NotificationModule module;

    public NotificationModule_ProvideViewFactory(NotificationModule module) {
        this.module = module;
    }

    @Override
    public HandAnglesView get() {
        // Nothing is cached here: each get asks the module again, and the module returns its
        // stored view.
        HandAnglesView value = this.module.provideView();
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<HandAnglesView> create(NotificationModule module) {
        return new NotificationModule_ProvideViewFactory(module);
    }
}
