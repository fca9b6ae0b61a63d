/*
 * Supplies the ContactGroupManager binding by asking ServiceProvider.getServerHelper() on every
 * get(), with no caching here, and checks the value before handing it on.
 */
package com.solrerio;

/**
 * Hands out ServiceProvider.getServerHelper() on each get(); scoping is left to the graph (DoubleCheck).
 */
public final class ContactGroupManagerProviderFactory implements Factory<ContactGroupManager> {
    /**
     * The module is held and asked again on each get().
     */
    public final ServiceProvider module;

    public ContactGroupManagerProviderFactory(ServiceProvider module) {
        this.module = module;
    }

    @Override
    public ContactGroupManager get() {
        ContactGroupManager value = this.module.getServerHelper();
        // The module's value is passed to Preconditions3.checkNotNull with the non-@Nullable
        // @Provides message before it is returned.
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<ContactGroupManager> create(ServiceProvider module) {
        return new ContactGroupManagerProviderFactory(module);
    }
}
