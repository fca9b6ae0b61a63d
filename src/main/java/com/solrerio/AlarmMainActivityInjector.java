package com.solrerio;

import com.portfolio.platform.activity.alarm.main.AlarmMainActivity;

public final class AlarmMainActivityInjector implements MembersInjector<AlarmMainActivity> {
    public final Provider<AlarmMainPresenter> provider;

    public AlarmMainActivityInjector(Provider<AlarmMainPresenter> alarmPresenterProvider) {
        this.provider = alarmPresenterProvider;
    }

    public static MembersInjector<AlarmMainActivity> create(Provider<AlarmMainPresenter> alarmPresenterProvider) {
        return new AlarmMainActivityInjector(alarmPresenterProvider);
    }

    @Override
    public void injectMembers(AlarmMainActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.alarmPresenter = this.provider.get();
    }
}
