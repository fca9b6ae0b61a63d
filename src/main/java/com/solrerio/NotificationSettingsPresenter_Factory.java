/*
 * Builds NotificationSettingsPresenter objects from a members injector and one Provider per
 * constructor argument. Each get() draws a value from all twelve providers and constructs a new
 * presenter with them. It then passes that presenter through the members injector and returns it.
 * Nothing is cached, so every get() calls every provider again and returns a separate presenter.
 * The order of the provider calls in get() must match the presenter's constructor parameters,
 * because all arguments are passed by position.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.shared.BaseModel;

import dagger.internal.MembersInjectors;

/**
 * Builds a new NotificationSettingsPresenter on each get(), then runs its members injector.
 */
public final class NotificationSettingsPresenter_Factory implements Factory<NotificationSettingsPresenter> {
    /**
     * Runs on every freshly built presenter inside get(). If this is a
     * NotificationSettingsPresenter_MembersInjector, that step calls the presenter's bindView().
     */
    public final dagger.MembersInjector<NotificationSettingsPresenter> membersInjector;
    /**
     * Supplies the view that becomes the presenter's first constructor argument.
     */
    public final Provider<NotificationSettingsView> viewProvider;
    /**
     * Read again on each get(), so a provider that returns different strings gives each presenter
     * its own device id.
     */
    public final Provider<String> deviceIdProvider;
    public final Provider<BaseModel> baseModelProvider;
    /**
     * get() passes on whatever this returns without a null check of its own.
     */
    public final Provider<HourNotification> hourNotificationProvider;
    /**
     * This handler and each use-case provider below are asked once per get(), so each presenter
     * receives whatever instances those providers return at that moment.
     */
    public final Provider<UseCaseHandler> useCaseHandlerProvider;
    public final Provider<GetContactUseCase> getContactUseCaseProvider;
    public final Provider<PlayHourUseCase> playHourUseCaseProvider;
    public final Provider<PlayVibrationUseCase> playVibrationUseCaseProvider;
    public final Provider<RemoveAppUseCase> removeAppUseCaseProvider;
    public final Provider<ContactGroupUseCase> contactGroupUseCaseProvider;
    public final Provider<SaveHourUseCase> saveHourUseCaseProvider;
    public final Provider<SaveContactUseCase> saveContactUseCaseProvider;

    /**
     * Only stores the providers and calls none of them. A provider that cannot yet supply a value
     * therefore fails only when get() is called.
     */
    public NotificationSettingsPresenter_Factory(dagger.MembersInjector<NotificationSettingsPresenter> membersInjector, Provider<NotificationSettingsView> viewProvider, Provider<String> deviceIdProvider, Provider<BaseModel> baseModelProvider, Provider<HourNotification> hourNotificationProvider, Provider<UseCaseHandler> useCaseHandlerProvider, Provider<GetContactUseCase> getContactUseCaseProvider, Provider<PlayHourUseCase> playHourUseCaseProvider, Provider<PlayVibrationUseCase> playVibrationUseCaseProvider, Provider<RemoveAppUseCase> removeAppUseCaseProvider, Provider<ContactGroupUseCase> contactGroupUseCaseProvider, Provider<SaveHourUseCase> saveHourUseCaseProvider, Provider<SaveContactUseCase> saveContactUseCaseProvider) {
        this.membersInjector = membersInjector;
        this.viewProvider = viewProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.baseModelProvider = baseModelProvider;
        this.hourNotificationProvider = hourNotificationProvider;
        this.useCaseHandlerProvider = useCaseHandlerProvider;
        this.getContactUseCaseProvider = getContactUseCaseProvider;
        this.playHourUseCaseProvider = playHourUseCaseProvider;
        this.playVibrationUseCaseProvider = playVibrationUseCaseProvider;
        this.removeAppUseCaseProvider = removeAppUseCaseProvider;
        this.contactGroupUseCaseProvider = contactGroupUseCaseProvider;
        this.saveHourUseCaseProvider = saveHourUseCaseProvider;
        this.saveContactUseCaseProvider = saveContactUseCaseProvider;
    }

    @Override
    public NotificationSettingsPresenter get() {
        // Arguments are evaluated left to right, so viewProvider is asked first and
        // saveContactUseCaseProvider last. The presenter is fully constructed before the injector
        // runs, and the same object is returned. An exception from any provider or from the
        // injector means no presenter is returned.
        return MembersInjectors.injectMembers(membersInjector, new NotificationSettingsPresenter(viewProvider.get(), deviceIdProvider.get(), baseModelProvider.get(), hourNotificationProvider.get(), useCaseHandlerProvider.get(), getContactUseCaseProvider.get(), playHourUseCaseProvider.get(), playVibrationUseCaseProvider.get(), removeAppUseCaseProvider.get(), contactGroupUseCaseProvider.get(), saveHourUseCaseProvider.get(), saveContactUseCaseProvider.get()));
    }

    /**
     * Static form of the constructor that forwards all thirteen arguments unchanged. Two factories
     * built from the same providers still hand out distinct presenters.
     */
    public static Factory<NotificationSettingsPresenter> create(dagger.MembersInjector<NotificationSettingsPresenter> membersInjector, Provider<NotificationSettingsView> viewProvider, Provider<String> deviceIdProvider, Provider<BaseModel> baseModelProvider, Provider<HourNotification> hourNotificationProvider, Provider<UseCaseHandler> useCaseHandlerProvider, Provider<GetContactUseCase> getContactUseCaseProvider, Provider<PlayHourUseCase> playHourUseCaseProvider, Provider<PlayVibrationUseCase> playVibrationUseCaseProvider, Provider<RemoveAppUseCase> removeAppUseCaseProvider, Provider<ContactGroupUseCase> contactGroupUseCaseProvider, Provider<SaveHourUseCase> saveHourUseCaseProvider, Provider<SaveContactUseCase> saveContactUseCaseProvider) {
        return new NotificationSettingsPresenter_Factory(membersInjector, viewProvider, deviceIdProvider, baseModelProvider, hourNotificationProvider, useCaseHandlerProvider, getContactUseCaseProvider, playHourUseCaseProvider, playVibrationUseCaseProvider, removeAppUseCaseProvider, contactGroupUseCaseProvider, saveHourUseCaseProvider, saveContactUseCaseProvider);
    }
}
