/*
 * Holds one provider for each constructor argument of AlarmMainPresenter, plus a members injector.
 * Each get() calls every provider once, in the constructor's argument order, and builds a new
 * presenter. It then passes that presenter through the injector before returning it. Nothing is
 * cached, so two get() calls give two presenters, each handed to the view that the view provider
 * returns.
 */
package com.solrerio;

import android.content.Context;
import com.evlaria.frameworks.common.enums.Gesture;
import dagger.internal.MembersInjectors;

/**
 * Builds a new AlarmMainPresenter on each get() from the providers, then runs its members injector.
 */
public final class AlarmMainPresenter_Factory implements Factory<AlarmMainPresenter> {
    /**
     * Runs on each new presenter before get() returns it; the presenter's own injector calls
     * attachView here.
     */
    public final MembersInjector<AlarmMainPresenter> membersInjector;
    public final Provider<Context> contextProvider;
    public final Provider<AnalyticsTracker> analyticsTrackerProvider;
    public final Provider<AlarmsView> viewProvider;
    /**
     * Matched to the deviceId parameter only by its position in the constructor call in get().
     */
    public final Provider<String> deviceIdProvider;
    public final Provider<UseCaseHandler> useCaseHandlerProvider;
    public final Provider<GetAlarmsUseCase> getAlarmsUseCaseProvider;
    public final Provider<SetAlarmsUseCase> setAlarmsUseCaseProvider;
    public final Provider<DeleteAlarmUseCase> deleteAlarmUseCaseProvider;
    public final Provider<Gesture> gestureProvider;

    public AlarmMainPresenter_Factory(MembersInjector<AlarmMainPresenter> membersInjector, Provider<Context> contextProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<AlarmsView> viewProvider, Provider<String> deviceIdProvider, Provider<UseCaseHandler> useCaseHandlerProvider, Provider<GetAlarmsUseCase> getAlarmsUseCaseProvider, Provider<SetAlarmsUseCase> setAlarmsUseCaseProvider, Provider<DeleteAlarmUseCase> deleteAlarmUseCaseProvider, Provider<Gesture> gestureProvider) {
        this.membersInjector = membersInjector;
        this.contextProvider = contextProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.viewProvider = viewProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.useCaseHandlerProvider = useCaseHandlerProvider;
        this.getAlarmsUseCaseProvider = getAlarmsUseCaseProvider;
        this.setAlarmsUseCaseProvider = setAlarmsUseCaseProvider;
        this.deleteAlarmUseCaseProvider = deleteAlarmUseCaseProvider;
        this.gestureProvider = gestureProvider;
    }

    @Override
    public AlarmMainPresenter get() {
        // The presenter is fully built before injection because attachView reads the view field
        // that the constructor sets. MembersInjectors.injectMembers returns the same instance it
        // injected.
        return MembersInjectors.injectMembers(membersInjector, new AlarmMainPresenter(contextProvider.get(), analyticsTrackerProvider.get(), viewProvider.get(), deviceIdProvider.get(), useCaseHandlerProvider.get(), getAlarmsUseCaseProvider.get(), setAlarmsUseCaseProvider.get(), deleteAlarmUseCaseProvider.get(), gestureProvider.get()));
    }

    /**
     * Does the same as the constructor. The arguments pass through one to one, so their order has
     * to match.
     */
    public static Factory<AlarmMainPresenter> create(MembersInjector<AlarmMainPresenter> membersInjector, Provider<Context> contextProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<AlarmsView> viewProvider, Provider<String> deviceIdProvider, Provider<UseCaseHandler> useCaseHandlerProvider, Provider<GetAlarmsUseCase> getAlarmsUseCaseProvider, Provider<SetAlarmsUseCase> setAlarmsUseCaseProvider, Provider<DeleteAlarmUseCase> deleteAlarmUseCaseProvider, Provider<Gesture> gestureProvider) {
        return new AlarmMainPresenter_Factory(membersInjector, contextProvider, analyticsTrackerProvider, viewProvider, deviceIdProvider, useCaseHandlerProvider, getAlarmsUseCaseProvider, setAlarmsUseCaseProvider, deleteAlarmUseCaseProvider, gestureProvider);
    }
}
