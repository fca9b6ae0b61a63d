/*
 * Members injector for WeatherPresenter whose only step is calling onViewAttached. It holds no
 * providers, so create returns a new stateless instance each time.
 */
package com.solrerio;

/**
 * Hands the new presenter to its view once built (the presenter's onViewAttached).
 */
public final class WeatherPresenter_MembersInjector implements MembersInjector<WeatherPresenter> {
    public static MembersInjector<WeatherPresenter> create() {
        return new WeatherPresenter_MembersInjector();
    }

    @Override
    public void injectMembers(WeatherPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.onViewAttached();
    }
}
