/*
 * Completes a map presenter after construction by linking it to its view; the factory runs it on
 * every new instance.
 */
package com.solrerio;

/**
 * Members injector for DeviceMapPresenter: its only member step is attachView(), which hands the presenter
 * to its view.
 */
public final class DeviceMapPresenter_MembersInjector implements MembersInjector<DeviceMapPresenter> {
    public static MembersInjector<DeviceMapPresenter> create() {
        return new DeviceMapPresenter_MembersInjector();
    }

    @Override
    public void injectMembers(DeviceMapPresenter instance) {
        // Fails fast with a clear message instead of a null dereference in attachView.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.attachView();
    }
}
