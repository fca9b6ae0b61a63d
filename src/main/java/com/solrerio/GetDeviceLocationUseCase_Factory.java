/*
 * Factory that builds a GetDeviceLocationUseCase around a device provider and applies members
 * injection. It does not register the use case's receiver.
 */
package com.solrerio;

import dagger.internal.MembersInjectors;

/**
 * Builds a new GetDeviceLocationUseCase on each get() from the providers, then runs its members injector.
 */
public final class GetDeviceLocationUseCase_Factory implements Factory<GetDeviceLocationUseCase> {
    public final MembersInjector<GetDeviceLocationUseCase> membersInjector;
    /**
     * Supplies the DeviceProvider dependency and is read on each get().
     */
    public final Provider<DeviceProvider> deviceProviderProvider;

    public GetDeviceLocationUseCase_Factory(MembersInjector<GetDeviceLocationUseCase> membersInjector, Provider<DeviceProvider> deviceProviderProvider) {
        this.membersInjector = membersInjector;
        this.deviceProviderProvider = deviceProviderProvider;
    }

    @Override
    public GetDeviceLocationUseCase get() {
        // Each call gives a new use case with an empty foundLocations map, so broadcasts seen by
        // another instance do not carry over.
        return MembersInjectors.injectMembers(membersInjector, new GetDeviceLocationUseCase(deviceProviderProvider.get()));
    }

    /**
     * Static entry point equivalent to the constructor.
     */
    public static Factory<GetDeviceLocationUseCase> create(MembersInjector<GetDeviceLocationUseCase> membersInjector, Provider<DeviceProvider> deviceProviderProvider) {
        return new GetDeviceLocationUseCase_Factory(membersInjector, deviceProviderProvider);
    }
}
