/*
 * Builds ContactNotificationPresenter objects for the dependency graph. Each get() calls all
 * sixteen providers, in the order of the presenter constructor's parameters, and passes their
 * values to a new presenter; the members injector then runs over it. Nothing is cached, so every
 * get() gives a new presenter, and any unscoped dependency is created afresh for it. The fields
 * hold the providers between calls, and create() is a static path to the same constructor.
 */
package com.solrerio;

import android.app.Activity;
import com.solrerio.wearables.fsl.shared.BaseModel;

import dagger.internal.MembersInjectors;

/**
 * Builds a new ContactNotificationPresenter on each get(), in its constructor's parameter order,
 * then runs its members injector.
 */
public final class ContactNotificationPresenter_Factory implements Factory<ContactNotificationPresenter> {
    /**
     * Runs after construction; for this presenter it calls setupListeners().
     */
    public final dagger.MembersInjector<ContactNotificationPresenter> membersInjector;
    /**
     * The view comes first in the constructor call.
     */
    public final Provider<ContactNotificationView> viewProvider;
    public final Provider<BaseModel> baseModelProvider;
    /**
     * The only String input; its value goes to the presenter as the third argument.
     */
    public final Provider<String> deviceIdProvider;
    /**
     * Handed straight to the presenter, in fourth place.
     */
    public final Provider<UseCaseHandler> useCaseHandlerProvider;
    public final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;
    public final Provider<GetHourUseCase> getHourUseCaseProvider;
    public final Provider<HourNotificationUseCase> hourNotificationUseCaseProvider;
    public final Provider<PlayVibrationUseCase> playVibrationUseCaseProvider;
    public final Provider<GetContactUseCase> getContactUseCaseProvider;
    public final Provider<SetContactUseCase> setContactUseCaseProvider;
    public final Provider<SyncContactsUseCase> syncContactsUseCaseProvider;
    public final Provider<SaveHourUseCase> saveHourUseCaseProvider;
    public final Provider<GetHandAnglesUseCase> getHandAnglesUseCaseProvider;
    public final Provider<GetHandAnglesSettingUseCase> getHandAnglesSettingUseCaseProvider;
    public final Provider<PlayColorHandDemoUseCase> playColorHandDemoUseCaseProvider;
    /**
     * The activity comes last in the constructor call.
     */
    public final Provider<Activity> activityProvider;

    /**
     * Stores each provider as given and calls none of them; no provider is asked for a value until
     * get() runs.
     */
    public ContactNotificationPresenter_Factory(dagger.MembersInjector<ContactNotificationPresenter> membersInjector, Provider<ContactNotificationView> viewProvider, Provider<BaseModel> baseModelProvider, Provider<String> deviceIdProvider, Provider<UseCaseHandler> useCaseHandlerProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider, Provider<GetHourUseCase> getHourUseCaseProvider, Provider<HourNotificationUseCase> hourNotificationUseCaseProvider, Provider<PlayVibrationUseCase> playVibrationUseCaseProvider, Provider<GetContactUseCase> getContactUseCaseProvider, Provider<SetContactUseCase> setContactUseCaseProvider, Provider<SyncContactsUseCase> syncContactsUseCaseProvider, Provider<SaveHourUseCase> saveHourUseCaseProvider, Provider<GetHandAnglesUseCase> getHandAnglesUseCaseProvider, Provider<GetHandAnglesSettingUseCase> getHandAnglesSettingUseCaseProvider, Provider<PlayColorHandDemoUseCase> playColorHandDemoUseCaseProvider, Provider<Activity> activityProvider) {
        this.membersInjector = membersInjector;
        this.viewProvider = viewProvider;
        this.baseModelProvider = baseModelProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.useCaseHandlerProvider = useCaseHandlerProvider;
        this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
        this.getHourUseCaseProvider = getHourUseCaseProvider;
        this.hourNotificationUseCaseProvider = hourNotificationUseCaseProvider;
        this.playVibrationUseCaseProvider = playVibrationUseCaseProvider;
        this.getContactUseCaseProvider = getContactUseCaseProvider;
        this.setContactUseCaseProvider = setContactUseCaseProvider;
        this.syncContactsUseCaseProvider = syncContactsUseCaseProvider;
        this.saveHourUseCaseProvider = saveHourUseCaseProvider;
        this.getHandAnglesUseCaseProvider = getHandAnglesUseCaseProvider;
        this.getHandAnglesSettingUseCaseProvider = getHandAnglesSettingUseCaseProvider;
        this.playColorHandDemoUseCaseProvider = playColorHandDemoUseCaseProvider;
        this.activityProvider = activityProvider;
    }

    @Override
    public ContactNotificationPresenter get() {
        // The argument order must match ContactNotificationPresenter's constructor: several
        // parameters share no type, but a reordering among same-typed ones would compile and pass
        // the wrong values. The members injector runs last, so the presenter it works on is
        // already fully built.
        return MembersInjectors.injectMembers(membersInjector, new ContactNotificationPresenter(viewProvider.get(), baseModelProvider.get(), deviceIdProvider.get(), useCaseHandlerProvider.get(), sharedPreferencesHelperProvider.get(), getHourUseCaseProvider.get(), hourNotificationUseCaseProvider.get(), playVibrationUseCaseProvider.get(), getContactUseCaseProvider.get(), setContactUseCaseProvider.get(), syncContactsUseCaseProvider.get(), saveHourUseCaseProvider.get(), getHandAnglesUseCaseProvider.get(), getHandAnglesSettingUseCaseProvider.get(), playColorHandDemoUseCaseProvider.get(), activityProvider.get()));
    }

    /**
     * Takes the same arguments in the same order as the constructor, which it calls directly.
     */
    public static Factory<ContactNotificationPresenter> create(dagger.MembersInjector<ContactNotificationPresenter> membersInjector, Provider<ContactNotificationView> viewProvider, Provider<BaseModel> baseModelProvider, Provider<String> deviceIdProvider, Provider<UseCaseHandler> useCaseHandlerProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider, Provider<GetHourUseCase> getHourUseCaseProvider, Provider<HourNotificationUseCase> hourNotificationUseCaseProvider, Provider<PlayVibrationUseCase> playVibrationUseCaseProvider, Provider<GetContactUseCase> getContactUseCaseProvider, Provider<SetContactUseCase> setContactUseCaseProvider, Provider<SyncContactsUseCase> syncContactsUseCaseProvider, Provider<SaveHourUseCase> saveHourUseCaseProvider, Provider<GetHandAnglesUseCase> getHandAnglesUseCaseProvider, Provider<GetHandAnglesSettingUseCase> getHandAnglesSettingUseCaseProvider, Provider<PlayColorHandDemoUseCase> playColorHandDemoUseCaseProvider, Provider<Activity> activityProvider) {
        return new ContactNotificationPresenter_Factory(membersInjector, viewProvider, baseModelProvider, deviceIdProvider, useCaseHandlerProvider, sharedPreferencesHelperProvider, getHourUseCaseProvider, hourNotificationUseCaseProvider, playVibrationUseCaseProvider, getContactUseCaseProvider, setContactUseCaseProvider, syncContactsUseCaseProvider, saveHourUseCaseProvider, getHandAnglesUseCaseProvider, getHandAnglesSettingUseCaseProvider, playColorHandDemoUseCaseProvider, activityProvider);
    }
}
