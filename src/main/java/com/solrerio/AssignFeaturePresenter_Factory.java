/*
 * Builds a new AssignFeaturePresenter on every get() from the eight providers and the members
 * injector given at construction. get() calls each provider in constructor order and passes the
 * results to the presenter's constructor by position. It then hands the new presenter to
 * MembersInjectors.injectMembers, which returns it. No presenter is cached, so whether the parts
 * are shared depends on how the providers passed in are scoped.
 */
package com.solrerio;

import dagger.internal.MembersInjectors;

/**
 * Builds a new AssignFeaturePresenter on each get(), then runs its members injector.
 */
public final class AssignFeaturePresenter_Factory implements Factory<AssignFeaturePresenter> {
    /**
     * The members injector runs after construction, so it fills the presenter's injectable members
     * once the constructor's values are already in place.
     */
    public final dagger.MembersInjector<AssignFeaturePresenter> membersInjector;
    /**
     * Both String providers feed positional arguments, the serial first and the goal id second.
     * Swapping them in create() would still compile.
     */
    public final Provider<String> deviceSerialProvider;
    public final Provider<String> goalIdProvider;
    public final Provider<AssignFeatureView> viewProvider;
    public final Provider<UseCaseHandler> useCaseHandlerProvider;
    public final Provider<GetActiveFavoriteMappingSetUseCase> getActiveMappingSetByDeviceFamilyProvider;
    public final Provider<SetActiveMappingSetUseCase> setFeatureSlimUseCaseProvider;
    public final Provider<AlarmHelper> alarmManagerProvider;
    public final Provider<SecondTimezoneManager> secondTimezoneManagerProvider;

    public AssignFeaturePresenter_Factory(dagger.MembersInjector<AssignFeaturePresenter> membersInjector, Provider<String> deviceSerialProvider, Provider<String> goalIdProvider, Provider<AssignFeatureView> viewProvider, Provider<UseCaseHandler> useCaseHandlerProvider, Provider<GetActiveFavoriteMappingSetUseCase> getActiveMappingSetByDeviceFamilyProvider, Provider<SetActiveMappingSetUseCase> setFeatureSlimUseCaseProvider, Provider<AlarmHelper> alarmManagerProvider, Provider<SecondTimezoneManager> secondTimezoneManagerProvider) {
        this.membersInjector = membersInjector;
        this.deviceSerialProvider = deviceSerialProvider;
        this.goalIdProvider = goalIdProvider;
        this.viewProvider = viewProvider;
        this.useCaseHandlerProvider = useCaseHandlerProvider;
        this.getActiveMappingSetByDeviceFamilyProvider = getActiveMappingSetByDeviceFamilyProvider;
        this.setFeatureSlimUseCaseProvider = setFeatureSlimUseCaseProvider;
        this.alarmManagerProvider = alarmManagerProvider;
        this.secondTimezoneManagerProvider = secondTimezoneManagerProvider;
    }

    @Override
    public AssignFeaturePresenter get() {
        // Each provider's get() runs here once per presenter, so unscoped providers give every
        // presenter its own use cases and helpers.
        return MembersInjectors.injectMembers(membersInjector, new AssignFeaturePresenter(deviceSerialProvider.get(), goalIdProvider.get(), viewProvider.get(), useCaseHandlerProvider.get(), getActiveMappingSetByDeviceFamilyProvider.get(), setFeatureSlimUseCaseProvider.get(), alarmManagerProvider.get(), secondTimezoneManagerProvider.get()));
    }

    /**
     * Keeps the constructor's argument order exactly and adds no checks of its own.
     */
    public static Factory<AssignFeaturePresenter> create(dagger.MembersInjector<AssignFeaturePresenter> membersInjector, Provider<String> deviceSerialProvider, Provider<String> goalIdProvider, Provider<AssignFeatureView> viewProvider, Provider<UseCaseHandler> useCaseHandlerProvider, Provider<GetActiveFavoriteMappingSetUseCase> getActiveMappingSetByDeviceFamilyProvider, Provider<SetActiveMappingSetUseCase> setFeatureSlimUseCaseProvider, Provider<AlarmHelper> alarmManagerProvider, Provider<SecondTimezoneManager> secondTimezoneManagerProvider) {
        return new AssignFeaturePresenter_Factory(membersInjector, deviceSerialProvider, goalIdProvider, viewProvider, useCaseHandlerProvider, getActiveMappingSetByDeviceFamilyProvider, setFeatureSlimUseCaseProvider, alarmManagerProvider, secondTimezoneManagerProvider);
    }
}
