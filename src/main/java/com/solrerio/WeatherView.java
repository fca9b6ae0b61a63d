/*
 * Calls a presenter makes on the weather settings screen to show loading, the loaded settings and
 * weather values, and the final save result.
 */
package com.solrerio;

import com.portfolio.platform.model.microapp.weather.WeatherSettings;

/**
 * The weather micro-app settings screen as its presenter drives it.
 */
public interface WeatherView extends BaseView<WeatherPresenter> {
    void showLoading();

    void hideLoading();

    /**
     * The settings are saved (true) or could not be (false); the screen closes with that result.
     */
    void showResult(boolean isSuccess);

    void showSettings(WeatherSettings settings);

    void showCityName(String cityName);

    void showDisplayFormat(WeatherSettings.DISPLAY_FORMAT displayFormat);

    void showTempUnit(WeatherSettings.TEMP_UNIT tempUnit);

    void showTemperature(String temperature);

    /**
     * min and max arrive as strings, so any number formatting happens before this call.
     */
    void showTemperatureRange(String min, String max);
}
