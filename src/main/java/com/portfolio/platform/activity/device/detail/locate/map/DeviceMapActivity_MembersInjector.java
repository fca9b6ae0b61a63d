/*
 * Holds a DeviceMapPresenter provider; injectMembers assigns its value to the given activity's
 * presenter field on every call, and create simply wraps the constructor.
 */
package com.portfolio.platform.activity.device.detail.locate.map;

import com.solrerio.DeviceMapPresenter;
import com.solrerio.MembersInjector;
import com.solrerio.Provider;

/**
 * Sets DeviceMapActivity's injected fields from the providers.
 */
public final class DeviceMapActivity_MembersInjector implements MembersInjector<DeviceMapActivity> {
    public final Provider<DeviceMapPresenter> presenterProvider;

    public DeviceMapActivity_MembersInjector(Provider<DeviceMapPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<DeviceMapActivity> create(Provider<DeviceMapPresenter> presenterProvider) {
        return new DeviceMapActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(DeviceMapActivity instance) {
        // Rejects a null activity with NullPointerException before get is called on the provider.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = this.presenterProvider.get();
    }
}
