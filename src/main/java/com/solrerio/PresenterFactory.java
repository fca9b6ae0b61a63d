package com.solrerio;

import android.app.Activity;

import dagger.internal.MembersInjectors;

/**
 * Builds a new NotificationSettingsPresenter3 on each get() call from twelve providers, then runs
 * member injection on the result.
 */
public final class PresenterFactory implements Factory<NotificationSettingsPresenter3> {
    public final dagger.MembersInjector<NotificationSettingsPresenter3> membersInjector;
    public final Provider<Activity> activityProvider;
    public final Provider<GetHandAnglesUseCase> getHandAnglesUseCaseProvider;
    public final Provider<HandAnglesView> handAnglesViewProvider;
    public final Provider<SaveHourUseCase> saveHourUseCaseProvider;
    public final Provider<LoadContactsAndFiltersUseCase> loadContactsAndFiltersUseCaseProvider;
    public final Provider<SaveAppFilterUseCase> saveAppFilterUseCaseProvider;
    public final Provider<UseCaseHandler> useCaseHandlerProvider;
    public final Provider<SetContactUseCase> setContactUseCaseProvider;
    public final Provider<String> stringProvider;
    public final Provider<PlayColorHandDemoUseCase> playColorHandDemoUseCaseProvider;
    public final Provider<ToggleAllNotificationsUseCase> toggleAllNotificationsUseCaseProvider;
    public final Provider<PlayVibrationUseCase> playVibrationUseCaseProvider;

    /**
     * The parameter order differs from the field declaration order, so callers must pass providers
     * in this signature's order, not the fields' order.
     */
    public PresenterFactory(dagger.MembersInjector<NotificationSettingsPresenter3> membersInjector, Provider<HandAnglesView> handAnglesViewProvider, Provider<String> stringProvider, Provider<Activity> activityProvider, Provider<UseCaseHandler> useCaseHandlerProvider, Provider<LoadContactsAndFiltersUseCase> loadContactsAndFiltersUseCaseProvider, Provider<ToggleAllNotificationsUseCase> toggleAllNotificationsUseCaseProvider, Provider<PlayColorHandDemoUseCase> playColorHandDemoUseCaseProvider, Provider<SetContactUseCase> setContactUseCaseProvider, Provider<SaveAppFilterUseCase> saveAppFilterUseCaseProvider, Provider<SaveHourUseCase> saveHourUseCaseProvider, Provider<PlayVibrationUseCase> playVibrationUseCaseProvider, Provider<GetHandAnglesUseCase> getHandAnglesUseCaseProvider) {
        this.membersInjector = membersInjector;
        this.handAnglesViewProvider = handAnglesViewProvider;
        this.stringProvider = stringProvider;
        this.activityProvider = activityProvider;
        this.useCaseHandlerProvider = useCaseHandlerProvider;
        this.loadContactsAndFiltersUseCaseProvider = loadContactsAndFiltersUseCaseProvider;
        this.toggleAllNotificationsUseCaseProvider = toggleAllNotificationsUseCaseProvider;
        this.saveHourUseCaseProvider = saveHourUseCaseProvider;
        this.setContactUseCaseProvider = setContactUseCaseProvider;
        this.saveAppFilterUseCaseProvider = saveAppFilterUseCaseProvider;
        this.playColorHandDemoUseCaseProvider = playColorHandDemoUseCaseProvider;
        this.playVibrationUseCaseProvider = playVibrationUseCaseProvider;
        this.getHandAnglesUseCaseProvider = getHandAnglesUseCaseProvider;
    }

    /**
     * Static entry point that takes the same argument order as the constructor; keep the two
     * signatures in step when adding a dependency.
     */
    public static Factory<NotificationSettingsPresenter3> create(dagger.MembersInjector<NotificationSettingsPresenter3> membersInjector, Provider<HandAnglesView> handAnglesViewProvider, Provider<String> stringProvider, Provider<Activity> activityProvider, Provider<UseCaseHandler> useCaseHandlerProvider, Provider<LoadContactsAndFiltersUseCase> loadContactsAndFiltersUseCaseProvider, Provider<ToggleAllNotificationsUseCase> toggleAllNotificationsUseCaseProvider, Provider<PlayColorHandDemoUseCase> playColorHandDemoUseCaseProvider, Provider<SetContactUseCase> setContactUseCaseProvider, Provider<SaveAppFilterUseCase> saveAppFilterUseCaseProvider, Provider<SaveHourUseCase> saveHourUseCaseProvider, Provider<PlayVibrationUseCase> playVibrationUseCaseProvider, Provider<GetHandAnglesUseCase> getHandAnglesUseCaseProvider) {
        return new PresenterFactory(membersInjector, handAnglesViewProvider, stringProvider, activityProvider, useCaseHandlerProvider, loadContactsAndFiltersUseCaseProvider, toggleAllNotificationsUseCaseProvider, playColorHandDemoUseCaseProvider, setContactUseCaseProvider, saveAppFilterUseCaseProvider, saveHourUseCaseProvider, playVibrationUseCaseProvider, getHandAnglesUseCaseProvider);
    }

    @Override
    public NotificationSettingsPresenter3 get() {
        dagger.MembersInjector<NotificationSettingsPresenter3> membersInjector = this.membersInjector;
        // Every provider is asked for a value on each call, so how often an instance is shared
        // depends on the binding behind each provider.
        NotificationSettingsPresenter3 notificationSettingsPresenter3 = new NotificationSettingsPresenter3(this.handAnglesViewProvider.get(), this.stringProvider.get(), this.activityProvider.get(), this.useCaseHandlerProvider.get(), this.loadContactsAndFiltersUseCaseProvider.get(), this.toggleAllNotificationsUseCaseProvider.get(), this.playColorHandDemoUseCaseProvider.get(), this.setContactUseCaseProvider.get(), this.saveAppFilterUseCaseProvider.get(), this.saveHourUseCaseProvider.get(), this.playVibrationUseCaseProvider.get(), this.getHandAnglesUseCaseProvider.get());
        // Member injection runs only after the constructor returns, so injected fields are still
        // unset while the presenter's constructor runs.
        MembersInjectors.injectMembers(membersInjector, notificationSettingsPresenter3);
        return notificationSettingsPresenter3;
    }
}
