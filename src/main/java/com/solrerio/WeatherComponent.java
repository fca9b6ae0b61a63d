/*
 * Injection entry point for the weather screen: passing a WeatherActivity has its fields filled.
 */
package com.solrerio;

import com.portfolio.platform.activity.microapp.weather.WeatherActivity;

/**
 * Child graph of the weather screen; its single method fills a WeatherActivity.
 */
public interface WeatherComponent {
    void inject(WeatherActivity activity);
}
