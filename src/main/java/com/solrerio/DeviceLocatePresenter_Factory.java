/*
 * Factory the graph uses to build DeviceLocatePresenter. It keeps one provider per constructor
 * argument plus a members injector, and each get() pulls a value from every provider, constructs a
 * fresh presenter and hands it to the injector. Because this type's injector calls attachView, the
 * view is linked to the new presenter before get() returns. The providers are called in
 * constructor-parameter order.
 */
package com.solrerio;

import android.content.Context;
import dagger.internal.MembersInjectors;

/**
 * Builds a new DeviceLocatePresenter on each get() from the providers, then runs its members injector.
 */
public final class DeviceLocatePresenter_Factory implements Factory<DeviceLocatePresenter> {
    public final MembersInjector<DeviceLocatePresenter> membersInjector;
    public final Provider<Context> contextProvider;
    public final Provider<AnalyticsTracker> analyticsTrackerProvider;
    public final Provider<SharedPreferencesManager> preferencesProvider;
    /**
     * This is bound by plain type String with no qualifier, so the graph can offer only one String
     * binding here.
     */
    public final Provider<String> deviceIdProvider;
    public final Provider<DeviceLocateView> viewProvider;
    public final Provider<UseCaseHandler> useCaseHandlerProvider;
    public final Provider<LocateDeviceUseCase> locateDeviceUseCaseProvider;

    public DeviceLocatePresenter_Factory(MembersInjector<DeviceLocatePresenter> membersInjector, Provider<Context> contextProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<SharedPreferencesManager> preferencesProvider, Provider<String> deviceIdProvider, Provider<DeviceLocateView> viewProvider, Provider<UseCaseHandler> useCaseHandlerProvider, Provider<LocateDeviceUseCase> locateDeviceUseCaseProvider) {
        this.membersInjector = membersInjector;
        this.contextProvider = contextProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.preferencesProvider = preferencesProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.viewProvider = viewProvider;
        this.useCaseHandlerProvider = useCaseHandlerProvider;
        this.locateDeviceUseCaseProvider = locateDeviceUseCaseProvider;
    }

    @Override
    public DeviceLocatePresenter get() {
        // Each get() builds a new presenter, so any sharing of instances has to come from scoping
        // in the graph, not from this factory.
        return MembersInjectors.injectMembers(membersInjector, new DeviceLocatePresenter(contextProvider.get(), analyticsTrackerProvider.get(), preferencesProvider.get(), deviceIdProvider.get(), viewProvider.get(), useCaseHandlerProvider.get(), locateDeviceUseCaseProvider.get()));
    }

    /**
     * Static creator that graph code calls with the providers; it stores the arguments as given,
     * with no null checks.
     */
    public static Factory<DeviceLocatePresenter> create(MembersInjector<DeviceLocatePresenter> membersInjector, Provider<Context> contextProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<SharedPreferencesManager> preferencesProvider, Provider<String> deviceIdProvider, Provider<DeviceLocateView> viewProvider, Provider<UseCaseHandler> useCaseHandlerProvider, Provider<LocateDeviceUseCase> locateDeviceUseCaseProvider) {
        return new DeviceLocatePresenter_Factory(membersInjector, contextProvider, analyticsTrackerProvider, preferencesProvider, deviceIdProvider, viewProvider, useCaseHandlerProvider, locateDeviceUseCaseProvider);
    }
}
