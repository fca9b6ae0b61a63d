/*
 * Returns the module's ContactNotificationView on every get(), with no caching, and throws
 * NullPointerException when the module holds null. create just calls the constructor.
 */
package com.solrerio;

/**
 * Hands out ProviderModule2.provideView() on each get().
 */
public final class ProviderModule2_ProvideViewFactory implements Factory<ContactNotificationView> {
    public final ProviderModule2 module;

    public ProviderModule2_ProvideViewFactory(ProviderModule2 module) {
        this.module = module;
    }

    @Override
    public ContactNotificationView get() {
        ContactNotificationView value = this.module.provideView();
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<ContactNotificationView> create(ProviderModule2 module) {
        return new ProviderModule2_ProvideViewFactory(module);
    }
}
