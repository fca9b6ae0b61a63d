/*
 * Called right after a presenter is built. A null instance fails here with a NullPointerException
 * before attachView is reached.
 */
package com.solrerio;

/**
 * Members injector for AlarmSetPresenter: its only member step is attachView(), which hands the presenter
 * to its view.
 */
public final class AlarmSetPresenter_MembersInjector implements MembersInjector<AlarmSetPresenter> {
    public static MembersInjector<AlarmSetPresenter> create() {
        return new AlarmSetPresenter_MembersInjector();
    }

    @Override
    public void injectMembers(AlarmSetPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.attachView();
    }
}
