/*
 * Injection helper that sets WeatherActivity.presenter from a Provider. create only wraps the
 * constructor.
 */
package com.solrerio;

import com.portfolio.platform.activity.microapp.weather.WeatherActivity;

/**
 * Sets the weather screen's presenter from the provider, asked again on each injection.
 */
public final class WeatherActivity_MembersInjector implements MembersInjector<WeatherActivity> {
    public final Provider<WeatherPresenter> presenterProvider;

    public WeatherActivity_MembersInjector(Provider<WeatherPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<WeatherActivity> create(Provider<WeatherPresenter> presenterProvider) {
        return new WeatherActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(WeatherActivity instance) {
        // A null activity is rejected before the provider is asked for anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called on every injection, so the provider decides whether the activity
        // receives a new presenter or a shared one.
        instance.presenter = presenterProvider.get();
    }
}
