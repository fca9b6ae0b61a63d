/*
 * Creates GoalTrackingPresenter instances for injection. get() draws one value from each of
 * fifteen providers, builds a new presenter with them and then passes it to the members injector.
 * Nothing is cached, so each get() means a new presenter and fresh calls to every provider. The
 * constructor and create() only store the providers, and none is called before get().
 */
package com.solrerio;

import dagger.internal.MembersInjectors;

/**
 * Builds a new GoalTrackingPresenter on each get() from the providers, then runs its members injector.
 */
public final class GoalTrackingPresenter_Factory implements Factory<GoalTrackingPresenter> {
    public final MembersInjector<GoalTrackingPresenter> membersInjector;
    public final Provider<IGoalTrackingView> viewProvider;
    /**
     * userIdProvider and deviceIdProvider share the type Provider<String>, so the compiler cannot
     * tell them apart. A swap in the argument list of create() or the constructor would build a
     * presenter with the two ids exchanged.
     */
    public final Provider<String> userIdProvider;
    public final Provider<String> deviceIdProvider;
    /**
     * Boxed as Long by the module and unboxed in get(). A provider returning null would throw
     * NullPointerException at longValue().
     */
    public final Provider<Long> goalIdProvider;
    public final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;
    /**
     * Asked again on every get(), so whether presenters share a handler depends on how that
     * provider is scoped.
     */
    public final Provider<UseCaseHandler> useCaseHandlerProvider;
    public final Provider<GetMappingsUseCase> getMappingsUseCaseProvider;
    public final Provider<GetGoalUseCase2> getGoalUseCaseProvider;
    public final Provider<PutGoalUseCase> putGoalUseCaseProvider;
    public final Provider<UpdateGoalUseCase> updateGoalUseCaseProvider;
    public final Provider<EndGoalUseCase> endGoalUseCaseProvider;
    public final Provider<ClearDeviceMappingUseCase> clearDeviceMappingUseCaseProvider;
    public final Provider<SetMappingsUseCase> setMappingsUseCaseProvider;
    public final Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider;
    public final Provider<SetActiveMappingSetUseCase> setActiveMappingSetUseCaseProvider;

    public GoalTrackingPresenter_Factory(MembersInjector<GoalTrackingPresenter> membersInjector, Provider<IGoalTrackingView> viewProvider, Provider<String> userIdProvider, Provider<String> deviceIdProvider, Provider<Long> goalIdProvider, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider, Provider<UseCaseHandler> useCaseHandlerProvider, Provider<GetMappingsUseCase> getMappingsUseCaseProvider, Provider<GetGoalUseCase2> getGoalUseCaseProvider, Provider<PutGoalUseCase> putGoalUseCaseProvider, Provider<UpdateGoalUseCase> updateGoalUseCaseProvider, Provider<EndGoalUseCase> endGoalUseCaseProvider, Provider<ClearDeviceMappingUseCase> clearDeviceMappingUseCaseProvider, Provider<SetMappingsUseCase> setMappingsUseCaseProvider, Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider, Provider<SetActiveMappingSetUseCase> setActiveMappingSetUseCaseProvider) {
        // Providers are kept exactly as given, and a null one fails only when get() calls it.
        this.membersInjector = membersInjector;
        this.viewProvider = viewProvider;
        this.userIdProvider = userIdProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.goalIdProvider = goalIdProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
        this.useCaseHandlerProvider = useCaseHandlerProvider;
        this.getMappingsUseCaseProvider = getMappingsUseCaseProvider;
        this.getGoalUseCaseProvider = getGoalUseCaseProvider;
        this.putGoalUseCaseProvider = putGoalUseCaseProvider;
        this.updateGoalUseCaseProvider = updateGoalUseCaseProvider;
        this.endGoalUseCaseProvider = endGoalUseCaseProvider;
        this.clearDeviceMappingUseCaseProvider = clearDeviceMappingUseCaseProvider;
        this.setMappingsUseCaseProvider = setMappingsUseCaseProvider;
        this.getActiveFavoriteMappingSetUseCaseProvider = getActiveFavoriteMappingSetUseCaseProvider;
        this.setActiveMappingSetUseCaseProvider = setActiveMappingSetUseCaseProvider;
    }

    @Override
    public GoalTrackingPresenter get() {
        // Providers are called in constructor parameter order. MembersInjectors.injectMembers
        // calls membersInjector.injectMembers on the finished presenter and returns that same
        // object, so setupListeners only ever sees a fully constructed presenter. If any provider
        // throws, nothing is returned and the injector does not run.
        return MembersInjectors.injectMembers(membersInjector, new GoalTrackingPresenter(viewProvider.get(), userIdProvider.get(), deviceIdProvider.get(), goalIdProvider.get().longValue(), sharedPreferencesManagerProvider.get(), useCaseHandlerProvider.get(), getMappingsUseCaseProvider.get(), getGoalUseCaseProvider.get(), putGoalUseCaseProvider.get(), updateGoalUseCaseProvider.get(), endGoalUseCaseProvider.get(), clearDeviceMappingUseCaseProvider.get(), setMappingsUseCaseProvider.get(), getActiveFavoriteMappingSetUseCaseProvider.get(), setActiveMappingSetUseCaseProvider.get()));
    }

    /**
     * Takes the same parameters, in the same order, as the constructor it calls directly.
     */
    public static Factory<GoalTrackingPresenter> create(MembersInjector<GoalTrackingPresenter> membersInjector, Provider<IGoalTrackingView> viewProvider, Provider<String> userIdProvider, Provider<String> deviceIdProvider, Provider<Long> goalIdProvider, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider, Provider<UseCaseHandler> useCaseHandlerProvider, Provider<GetMappingsUseCase> getMappingsUseCaseProvider, Provider<GetGoalUseCase2> getGoalUseCaseProvider, Provider<PutGoalUseCase> putGoalUseCaseProvider, Provider<UpdateGoalUseCase> updateGoalUseCaseProvider, Provider<EndGoalUseCase> endGoalUseCaseProvider, Provider<ClearDeviceMappingUseCase> clearDeviceMappingUseCaseProvider, Provider<SetMappingsUseCase> setMappingsUseCaseProvider, Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider, Provider<SetActiveMappingSetUseCase> setActiveMappingSetUseCaseProvider) {
        return new GoalTrackingPresenter_Factory(membersInjector, viewProvider, userIdProvider, deviceIdProvider, goalIdProvider, sharedPreferencesManagerProvider, useCaseHandlerProvider, getMappingsUseCaseProvider, getGoalUseCaseProvider, putGoalUseCaseProvider, updateGoalUseCaseProvider, endGoalUseCaseProvider, clearDeviceMappingUseCaseProvider, setMappingsUseCaseProvider, getActiveFavoriteMappingSetUseCaseProvider, setActiveMappingSetUseCaseProvider);
    }
}
