/*
 * Factory the graph uses to build DeviceMapPresenter. It holds one provider per constructor
 * argument plus a members injector. Each get() pulls a value from every provider, constructs a
 * fresh presenter and passes it to the injector, whose attachView links the view before get()
 * returns. Three separate use case providers feed the presenter: one each for the address, the
 * device location and the current location.
 */
package com.solrerio;

import dagger.internal.MembersInjectors;

/**
 * Builds a new DeviceMapPresenter on each get() from the providers, then runs its members injector.
 */
public final class DeviceMapPresenter_Factory implements Factory<DeviceMapPresenter> {
    public final MembersInjector<DeviceMapPresenter> membersInjector;
    public final Provider<AnalyticsTracker> analyticsTrackerProvider;
    /**
     * This is bound by plain type String with no qualifier, so the graph can offer only one String
     * binding here, and it becomes the presenter's device id.
     */
    public final Provider<String> deviceIdProvider;
    public final Provider<DeviceMapView> viewProvider;
    public final Provider<UseCaseHandler> useCaseHandlerProvider;
    public final Provider<GetAddressUseCase> getAddressUseCaseProvider;
    public final Provider<GetDeviceLocationUseCase> getDeviceLocationUseCaseProvider;
    public final Provider<GetCurrentLocationUseCase> getCurrentLocationUseCaseProvider;

    public DeviceMapPresenter_Factory(MembersInjector<DeviceMapPresenter> membersInjector, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<String> deviceIdProvider, Provider<DeviceMapView> viewProvider, Provider<UseCaseHandler> useCaseHandlerProvider, Provider<GetAddressUseCase> getAddressUseCaseProvider, Provider<GetDeviceLocationUseCase> getDeviceLocationUseCaseProvider, Provider<GetCurrentLocationUseCase> getCurrentLocationUseCaseProvider) {
        this.membersInjector = membersInjector;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.viewProvider = viewProvider;
        this.useCaseHandlerProvider = useCaseHandlerProvider;
        this.getAddressUseCaseProvider = getAddressUseCaseProvider;
        this.getDeviceLocationUseCaseProvider = getDeviceLocationUseCaseProvider;
        this.getCurrentLocationUseCaseProvider = getCurrentLocationUseCaseProvider;
    }

    @Override
    public DeviceMapPresenter get() {
        // Builds a new presenter per call, so any sharing has to come from scoping in the graph;
        // the view passed in is the one attachView will call setPresenter on.
        return MembersInjectors.injectMembers(membersInjector, new DeviceMapPresenter(analyticsTrackerProvider.get(), deviceIdProvider.get(), viewProvider.get(), useCaseHandlerProvider.get(), getAddressUseCaseProvider.get(), getDeviceLocationUseCaseProvider.get(), getCurrentLocationUseCaseProvider.get()));
    }

    /**
     * Static creator called by graph code; it stores the providers as given, with no null checks.
     */
    public static Factory<DeviceMapPresenter> create(MembersInjector<DeviceMapPresenter> membersInjector, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<String> deviceIdProvider, Provider<DeviceMapView> viewProvider, Provider<UseCaseHandler> useCaseHandlerProvider, Provider<GetAddressUseCase> getAddressUseCaseProvider, Provider<GetDeviceLocationUseCase> getDeviceLocationUseCaseProvider, Provider<GetCurrentLocationUseCase> getCurrentLocationUseCaseProvider) {
        return new DeviceMapPresenter_Factory(membersInjector, analyticsTrackerProvider, deviceIdProvider, viewProvider, useCaseHandlerProvider, getAddressUseCaseProvider, getDeviceLocationUseCaseProvider, getCurrentLocationUseCaseProvider);
    }
}
