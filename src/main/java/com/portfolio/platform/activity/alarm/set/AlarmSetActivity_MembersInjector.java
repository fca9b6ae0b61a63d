/*
 * Fills AlarmSetActivity's presenter with whatever its provider returns each time injectMembers
 * runs. The constructor and create only keep the provider; nothing is read from it until
 * injection.
 */
package com.portfolio.platform.activity.alarm.set;

import com.solrerio.AlarmSetPresenter;
import com.solrerio.MembersInjector;
import com.solrerio.Provider;

/**
 * Sets AlarmSetActivity's injected fields from the providers.
 */
public final class AlarmSetActivity_MembersInjector implements MembersInjector<AlarmSetActivity> {
    public final Provider<AlarmSetPresenter> presenterProvider;

    public AlarmSetActivity_MembersInjector(Provider<AlarmSetPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AlarmSetActivity> create(Provider<AlarmSetPresenter> presenterProvider) {
        return new AlarmSetActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AlarmSetActivity instance) {
        // A null activity fails here, before the provider is asked for anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = this.presenterProvider.get();
    }
}
