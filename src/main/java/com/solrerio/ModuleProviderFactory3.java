package com.solrerio;

/**
 * Supplies the contacts view from the module and refuses a null result.
 */
public final class ModuleProviderFactory3 implements Factory<NotificationContactsView> {
  public final SearchContactModule module;;

    public ModuleProviderFactory3(SearchContactModule notificationContactsModule) {
        this.module = notificationContactsModule;
    }

    public static Factory<NotificationContactsView> create(SearchContactModule notificationContactsModule) {
        return new ModuleProviderFactory3(notificationContactsModule);
    }

    @Override
    public NotificationContactsView get() {
        NotificationContactsView provideContactsView = this.module.provideContactsView();
        // A null from the module fails here and is never handed on to an injection target.
        Preconditions3.checkNotNull(provideContactsView, "Cannot return null from a non-@Nullable @Provides method");
        return provideContactsView;
    }
}
