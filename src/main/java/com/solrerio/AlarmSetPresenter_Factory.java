/*
 * Holds one provider for each constructor argument of AlarmSetPresenter, plus a members injector.
 * Each get() calls every provider once, in argument order, and builds a new presenter. It then
 * runs the injector on that presenter and returns it. Nothing is cached, so every get() gives a
 * separate presenter with its own copy of the alarm's days.
 */
package com.solrerio;

import android.content.Context;
import com.evlaria.frameworks.buttonservice.model.Alarm;
import dagger.internal.MembersInjectors;
import java.util.List;

/**
 * Builds a new AlarmSetPresenter on each get() from the providers, then runs its members injector.
 */
public final class AlarmSetPresenter_Factory implements Factory<AlarmSetPresenter> {
    public final MembersInjector<AlarmSetPresenter> membersInjector;
    public final Provider<Context> contextProvider;
    public final Provider<AnalyticsTracker> analyticsTrackerProvider;
    public final Provider<AlarmSourceType> viewProvider;
    /**
     * Matched to the deviceId parameter only by its position in the constructor call.
     */
    public final Provider<String> deviceIdProvider;
    /**
     * The presenter keeps this list as it is and reads it in save to look for time clashes.
     */
    public final Provider<List<Alarm>> alarmsProvider;
    /**
     * A null from this provider makes the presenter create a new alarm at the current minute and
     * log an add instead of an edit.
     */
    public final Provider<Alarm> alarmProvider;
    public final Provider<UseCaseHandler> useCaseHandlerProvider;
    public final Provider<SetAlarmsUseCase> setAlarmsUseCaseProvider;

    public AlarmSetPresenter_Factory(MembersInjector<AlarmSetPresenter> membersInjector, Provider<Context> contextProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<AlarmSourceType> viewProvider, Provider<String> deviceIdProvider, Provider<List<Alarm>> alarmsProvider, Provider<Alarm> alarmProvider, Provider<UseCaseHandler> useCaseHandlerProvider, Provider<SetAlarmsUseCase> setAlarmsUseCaseProvider) {
        this.membersInjector = membersInjector;
        this.contextProvider = contextProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.viewProvider = viewProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.alarmsProvider = alarmsProvider;
        this.alarmProvider = alarmProvider;
        this.useCaseHandlerProvider = useCaseHandlerProvider;
        this.setAlarmsUseCaseProvider = setAlarmsUseCaseProvider;
    }

    @Override
    public AlarmSetPresenter get() {
        // The presenter is fully built before injection because attachView reads the view field
        // that the constructor sets.
        return MembersInjectors.injectMembers(membersInjector, new AlarmSetPresenter(contextProvider.get(), analyticsTrackerProvider.get(), viewProvider.get(), deviceIdProvider.get(), alarmsProvider.get(), alarmProvider.get(), useCaseHandlerProvider.get(), setAlarmsUseCaseProvider.get()));
    }

    /**
     * Does the same as the constructor, with the arguments passed through in the same order.
     */
    public static Factory<AlarmSetPresenter> create(MembersInjector<AlarmSetPresenter> membersInjector, Provider<Context> contextProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<AlarmSourceType> viewProvider, Provider<String> deviceIdProvider, Provider<List<Alarm>> alarmsProvider, Provider<Alarm> alarmProvider, Provider<UseCaseHandler> useCaseHandlerProvider, Provider<SetAlarmsUseCase> setAlarmsUseCaseProvider) {
        return new AlarmSetPresenter_Factory(membersInjector, contextProvider, analyticsTrackerProvider, viewProvider, deviceIdProvider, alarmsProvider, alarmProvider, useCaseHandlerProvider, setAlarmsUseCaseProvider);
    }
}
