/*
 * Completes a presenter after construction by linking it to its view; the factory runs it on every
 * new instance.
 */
package com.solrerio;

/**
 * Members injector for DeviceLocatePresenter: its only member step is attachView(), which hands the presenter
 * to its view.
 */
public final class DeviceLocatePresenter_MembersInjector implements MembersInjector<DeviceLocatePresenter> {
    public static MembersInjector<DeviceLocatePresenter> create() {
        return new DeviceLocatePresenter_MembersInjector();
    }

    @Override
    public void injectMembers(DeviceLocatePresenter instance) {
        // Fails fast with a clear message instead of failing inside attachView.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.attachView();
    }
}
