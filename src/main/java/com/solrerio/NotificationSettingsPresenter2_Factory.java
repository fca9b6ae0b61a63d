/*
 * Holds the providers for every constructor argument of NotificationSettingsPresenter2, plus its
 * members injector. The constructor and create only store the providers, so nothing is resolved
 * until get runs. Each get calls every provider again in constructor-parameter order, so whether
 * arguments are shared between presenters depends on the providers' own scoping.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.shared.BaseModel;

import dagger.internal.MembersInjectors;

/**
 * Builds a new NotificationSettingsPresenter2 on each get(), then runs its members injector.
 */
public final class NotificationSettingsPresenter2_Factory implements Factory<NotificationSettingsPresenter2> {
    /**
     * Runs after construction to fill the presenter's injected fields and methods.
     */
    public final dagger.MembersInjector<NotificationSettingsPresenter2> membersInjector;
    public final Provider<NotificationEditColorView> viewProvider;
    public final Provider<String> deviceIdProvider;
    public final Provider<BaseModel> baseModelProvider;
    public final Provider<UseCaseHandler> useCaseHandlerProvider;
    public final Provider<GetContactUseCase> getContactUseCaseProvider;
    public final Provider<PlayVibrationUseCase> playVibrationUseCaseProvider;
    public final Provider<SaveAppFilterUseCase> saveAppFilterUseCaseProvider;
    public final Provider<SaveContactUseCase> saveContactUseCaseProvider;
    public final Provider<RemoveAppUseCase> removeAppUseCaseProvider;
    public final Provider<ContactGroupUseCase> contactGroupUseCaseProvider;

    /**
     * Stores the providers without calling any of them, so building the factory creates no
     * objects.
     */
    public NotificationSettingsPresenter2_Factory(dagger.MembersInjector<NotificationSettingsPresenter2> membersInjector, Provider<NotificationEditColorView> viewProvider, Provider<String> deviceIdProvider, Provider<BaseModel> baseModelProvider, Provider<UseCaseHandler> useCaseHandlerProvider, Provider<GetContactUseCase> getContactUseCaseProvider, Provider<PlayVibrationUseCase> playVibrationUseCaseProvider, Provider<SaveAppFilterUseCase> saveAppFilterUseCaseProvider, Provider<SaveContactUseCase> saveContactUseCaseProvider, Provider<RemoveAppUseCase> removeAppUseCaseProvider, Provider<ContactGroupUseCase> contactGroupUseCaseProvider) {
        this.membersInjector = membersInjector;
        this.viewProvider = viewProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.baseModelProvider = baseModelProvider;
        this.useCaseHandlerProvider = useCaseHandlerProvider;
        this.getContactUseCaseProvider = getContactUseCaseProvider;
        this.playVibrationUseCaseProvider = playVibrationUseCaseProvider;
        this.saveAppFilterUseCaseProvider = saveAppFilterUseCaseProvider;
        this.saveContactUseCaseProvider = saveContactUseCaseProvider;
        this.removeAppUseCaseProvider = removeAppUseCaseProvider;
        this.contactGroupUseCaseProvider = contactGroupUseCaseProvider;
    }

    @Override
    public NotificationSettingsPresenter2 get() {
        // Each provider is called once per get, and injectMembers returns the same presenter after
        // injecting it.
        return MembersInjectors.injectMembers(membersInjector, new NotificationSettingsPresenter2(viewProvider.get(), deviceIdProvider.get(), baseModelProvider.get(), useCaseHandlerProvider.get(), getContactUseCaseProvider.get(), playVibrationUseCaseProvider.get(), saveAppFilterUseCaseProvider.get(), saveContactUseCaseProvider.get(), removeAppUseCaseProvider.get(), contactGroupUseCaseProvider.get()));
    }

    /**
     * Static entry point; it is equivalent to calling the constructor with the same arguments.
     */
    public static Factory<NotificationSettingsPresenter2> create(dagger.MembersInjector<NotificationSettingsPresenter2> membersInjector, Provider<NotificationEditColorView> viewProvider, Provider<String> deviceIdProvider, Provider<BaseModel> baseModelProvider, Provider<UseCaseHandler> useCaseHandlerProvider, Provider<GetContactUseCase> getContactUseCaseProvider, Provider<PlayVibrationUseCase> playVibrationUseCaseProvider, Provider<SaveAppFilterUseCase> saveAppFilterUseCaseProvider, Provider<SaveContactUseCase> saveContactUseCaseProvider, Provider<RemoveAppUseCase> removeAppUseCaseProvider, Provider<ContactGroupUseCase> contactGroupUseCaseProvider) {
        return new NotificationSettingsPresenter2_Factory(membersInjector, viewProvider, deviceIdProvider, baseModelProvider, useCaseHandlerProvider, getContactUseCaseProvider, playVibrationUseCaseProvider, saveAppFilterUseCaseProvider, saveContactUseCaseProvider, removeAppUseCaseProvider, contactGroupUseCaseProvider);
    }
}
