/*
 * Keeps a DeviceLocatePresenter provider and, on each injectMembers call, writes the provider's
 * value into the activity's presenter field. Whether that is a fresh or shared presenter is up to
 * the provider.
 */
package com.portfolio.platform.activity.device.detail.locate;

import com.solrerio.DeviceLocatePresenter;
import com.solrerio.MembersInjector;
import com.solrerio.Provider;

/**
 * Sets DeviceLocateActivity's injected fields from the providers.
 */
public final class DeviceLocateActivity_MembersInjector implements MembersInjector<DeviceLocateActivity> {
    public final Provider<DeviceLocatePresenter> presenterProvider;

    public DeviceLocateActivity_MembersInjector(Provider<DeviceLocatePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<DeviceLocateActivity> create(Provider<DeviceLocatePresenter> presenterProvider) {
        return new DeviceLocateActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(DeviceLocateActivity instance) {
        // Checked first, so a null activity throws NullPointerException without the provider being
        // called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = this.presenterProvider.get();
    }
}
