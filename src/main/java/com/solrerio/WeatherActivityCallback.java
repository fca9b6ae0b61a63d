package com.solrerio;

import com.portfolio.platform.activity.microapp.weather.WeatherActivity;

public interface WeatherActivityCallback {

    /**
     * Hands over the WeatherActivity instance itself once it is ready.
     */
    void onActivityReady(WeatherActivity context);

}
