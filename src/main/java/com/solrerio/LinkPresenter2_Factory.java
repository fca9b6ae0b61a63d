/*
 * Factory that builds LinkPresenter2 on demand from fourteen providers: context, analytics,
 * preferences, sound, the use-case handler, two string ids, the link view and six use cases. get()
 * reads every provider once, calls the constructor with the values in its parameter order, and
 * passes the new object through the stored members injector before returning it. Nothing is
 * cached, so each get() yields a separate presenter built from fresh provider values.
 */
package com.solrerio;

import android.content.Context;
import dagger.internal.MembersInjectors;

/**
 * Builds a new LinkPresenter2 on each get(), then runs its members injector.
 */
public final class LinkPresenter2_Factory implements Factory<LinkPresenter2> {
    /**
     * Applied to each new presenter inside get(), so whatever set-up it performs is done before
     * callers see the instance.
     */
    public final dagger.MembersInjector<LinkPresenter2> membersInjector;
    public final Provider<Context> applicationContextProvider;
    public final Provider<AnalyticsTracker> analyticsHelperProvider;
    public final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;
    public final Provider<SoundManager> soundManagerProvider;
    public final Provider<UseCaseHandler> useCaseHandlerProvider;
    /**
     * userIdProvider and deviceIdProvider share the type Provider<String>. Swapping them here or
     * in create() still compiles but hands the presenter the wrong ids; only their position keeps
     * them apart.
     */
    public final Provider<String> userIdProvider;
    public final Provider<String> deviceIdProvider;
    public final Provider<LinkView> linkViewProvider;
    public final Provider<GetMappingsUseCase> getMappingsUseCaseProvider;
    public final Provider<GetRingtonesUseCase> getRingtonesUseCaseProvider;
    public final Provider<SetMappingsUseCase> setMappingsUseCaseProvider;
    /**
     * Holds the ClearDeviceMappingUseCase provider. It feeds the twelfth constructor argument,
     * between the set-mappings and post-ringtone-mapping use cases.
     */
    public final Provider<ClearDeviceMappingUseCase> disableMappingsUseCaseProvider;
    public final Provider<PostRingtoneMappingUseCase> postRingtoneMappingUseCaseProvider;
    public final Provider<GetActiveGoalUseCase> getActiveGoalUseCaseProvider;

    /**
     * Only stores the providers. None of them is called until get(), so a provider that fails
     * shows up only when a presenter is first requested.
     */
    public LinkPresenter2_Factory(dagger.MembersInjector<LinkPresenter2> membersInjector, Provider<Context> applicationContextProvider, Provider<AnalyticsTracker> analyticsHelperProvider, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider, Provider<SoundManager> soundManagerProvider, Provider<UseCaseHandler> useCaseHandlerProvider, Provider<String> userIdProvider, Provider<String> deviceIdProvider, Provider<LinkView> linkViewProvider, Provider<GetMappingsUseCase> getMappingsUseCaseProvider, Provider<GetRingtonesUseCase> getRingtonesUseCaseProvider, Provider<SetMappingsUseCase> setMappingsUseCaseProvider, Provider<ClearDeviceMappingUseCase> disableMappingsUseCaseProvider, Provider<PostRingtoneMappingUseCase> postRingtoneMappingUseCaseProvider, Provider<GetActiveGoalUseCase> getActiveGoalUseCaseProvider) {
        this.membersInjector = membersInjector;
        this.applicationContextProvider = applicationContextProvider;
        this.analyticsHelperProvider = analyticsHelperProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
        this.soundManagerProvider = soundManagerProvider;
        this.useCaseHandlerProvider = useCaseHandlerProvider;
        this.userIdProvider = userIdProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.linkViewProvider = linkViewProvider;
        this.getMappingsUseCaseProvider = getMappingsUseCaseProvider;
        this.getRingtonesUseCaseProvider = getRingtonesUseCaseProvider;
        this.setMappingsUseCaseProvider = setMappingsUseCaseProvider;
        this.disableMappingsUseCaseProvider = disableMappingsUseCaseProvider;
        this.postRingtoneMappingUseCaseProvider = postRingtoneMappingUseCaseProvider;
        this.getActiveGoalUseCaseProvider = getActiveGoalUseCaseProvider;
    }

    @Override
    public LinkPresenter2 get() {
        // Java evaluates these provider calls left to right, so if one throws, the later ones are
        // not called and no presenter is made. A successful call builds the presenter, then runs
        // the injector on it.
        return MembersInjectors.injectMembers(membersInjector, new LinkPresenter2(applicationContextProvider.get(), analyticsHelperProvider.get(), sharedPreferencesManagerProvider.get(), soundManagerProvider.get(), useCaseHandlerProvider.get(), userIdProvider.get(), deviceIdProvider.get(), linkViewProvider.get(), getMappingsUseCaseProvider.get(), getRingtonesUseCaseProvider.get(), setMappingsUseCaseProvider.get(), disableMappingsUseCaseProvider.get(), postRingtoneMappingUseCaseProvider.get(), getActiveGoalUseCaseProvider.get()));
    }

    /**
     * Takes the same fifteen arguments in the same order as the constructor; callers use this
     * static method instead of new.
     */
    public static Factory<LinkPresenter2> create(dagger.MembersInjector<LinkPresenter2> membersInjector, Provider<Context> applicationContextProvider, Provider<AnalyticsTracker> analyticsHelperProvider, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider, Provider<SoundManager> soundManagerProvider, Provider<UseCaseHandler> useCaseHandlerProvider, Provider<String> userIdProvider, Provider<String> deviceIdProvider, Provider<LinkView> linkViewProvider, Provider<GetMappingsUseCase> getMappingsUseCaseProvider, Provider<GetRingtonesUseCase> getRingtonesUseCaseProvider, Provider<SetMappingsUseCase> setMappingsUseCaseProvider, Provider<ClearDeviceMappingUseCase> disableMappingsUseCaseProvider, Provider<PostRingtoneMappingUseCase> postRingtoneMappingUseCaseProvider, Provider<GetActiveGoalUseCase> getActiveGoalUseCaseProvider) {
        return new LinkPresenter2_Factory(membersInjector, applicationContextProvider, analyticsHelperProvider, sharedPreferencesManagerProvider, soundManagerProvider, useCaseHandlerProvider, userIdProvider, deviceIdProvider, linkViewProvider, getMappingsUseCaseProvider, getRingtonesUseCaseProvider, setMappingsUseCaseProvider, disableMappingsUseCaseProvider, postRingtoneMappingUseCaseProvider, getActiveGoalUseCaseProvider);
    }
}
