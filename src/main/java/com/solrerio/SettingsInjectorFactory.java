package com.solrerio;

import dagger.internal.MembersInjectors;

/**
 * Field names do not match their types: deviceProvider holds the view provider, enabled the
 * String, helper the Boolean, prefs the handler, notifier and serial the get and save use cases.
 */
public final class SettingsInjectorFactory implements Factory<SelectContactsPresenter> {
    public final Provider<NotificationContactsView> deviceProvider;
    public final Provider<String> enabled;
    public final Provider<Boolean> helper;
    public final dagger.MembersInjector<SelectContactsPresenter> membersInjector;
    public final Provider<GetContactsUseCase> notifier;
    public final Provider<UseCaseHandler> prefs;
    public final Provider<SaveContactsUseCase> serial;

    public SettingsInjectorFactory(dagger.MembersInjector<SelectContactsPresenter> membersInjector, Provider<NotificationContactsView> viewProvider, Provider<String> stringProvider, Provider<Boolean> booleanProvider, Provider<UseCaseHandler> useCaseHandlerProvider, Provider<GetContactsUseCase> getContactsProvider, Provider<SaveContactsUseCase> saveContactsProvider) {
        this.membersInjector = membersInjector;
        this.deviceProvider = viewProvider;
        this.enabled = stringProvider;
        this.helper = booleanProvider;
        this.prefs = useCaseHandlerProvider;
        this.notifier = getContactsProvider;
        this.serial = saveContactsProvider;
    }

    public static Factory<SelectContactsPresenter> create(dagger.MembersInjector<SelectContactsPresenter> membersInjector, Provider<NotificationContactsView> viewProvider, Provider<String> stringProvider, Provider<Boolean> booleanProvider, Provider<UseCaseHandler> useCaseHandlerProvider, Provider<GetContactsUseCase> getContactsProvider, Provider<SaveContactsUseCase> saveContactsProvider) {
        return new SettingsInjectorFactory(membersInjector, viewProvider, stringProvider, booleanProvider, useCaseHandlerProvider, getContactsProvider, saveContactsProvider);
    }

    @Override
    public SelectContactsPresenter get() {
        dagger.MembersInjector<SelectContactsPresenter> injector = this.membersInjector;
        // A new presenter is built per call; unboxing throws NullPointerException if the Boolean
        // provider yields null.
        SelectContactsPresenter selectContactsPresenter = new SelectContactsPresenter(this.deviceProvider.get(), this.enabled.get(), this.helper.get().booleanValue(), this.prefs.get(), this.notifier.get(), this.serial.get());
        MembersInjectors.injectMembers(injector, selectContactsPresenter);
        return selectContactsPresenter;
    }
}
