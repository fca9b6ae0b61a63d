package com.solrerio;

import com.solrerio.wearables.fsl.contact.ContactProvider;

public final class ContactProviderFactory implements Factory<ContactProvider> {
    public final ServiceProvider module;

    public ContactProviderFactory(ServiceProvider serviceProvider) {
        this.module = serviceProvider;
    }

    public static Factory<ContactProvider> create(ServiceProvider serviceProvider) {
        return new ContactProviderFactory(serviceProvider);
    }

    /**
     * Asks the module on every call; nothing is cached here. Whether instances are shared depends
     * entirely on the module.
     */
    @Override
    public ContactProvider get() {
        ContactProvider contactProvider = this.module.getContactProvider();
        Preconditions3.checkNotNull(contactProvider, "Cannot return null from a non-@Nullable @Provides method");
        return contactProvider;
    }
}
