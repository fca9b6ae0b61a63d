/*
 * Called right after a presenter is built. A null instance fails here with a NullPointerException
 * before attachView is reached.
 */
package com.solrerio;

/**
 * Members injector for AlarmMainPresenter: its only member step is attachView(), which hands the presenter
 * to its view.
 */
public final class AlarmMainPresenter_MembersInjector implements MembersInjector<AlarmMainPresenter> {
    public static MembersInjector<AlarmMainPresenter> create() {
        return new AlarmMainPresenter_MembersInjector();
    }

    @Override
    public void injectMembers(AlarmMainPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.attachView();
    }
}
