/*
 * Operations the weather settings screen calls on its presenter. It can refresh, set the location
 * by name, place id or current position, choose display format and temperature unit, push a new
 * location, and hand over the GoogleApiClient.
 */
package com.solrerio;

import android.location.Location;

import com.portfolio.platform.model.microapp.weather.WeatherSettings;

/**
 * What the weather micro-app settings screen asks of its presenter.
 */
public interface WeatherContract extends BasePresenter {
    void refresh();

    void setLocationName(String location);

    void setPlaceId(String placeId);

    void setUseCurrentLocation(boolean isUseCurrentLocation);

    void setDisplayFormat(WeatherSettings.DISPLAY_FORMAT displayFormat);

    void setTempUnit(WeatherSettings.TEMP_UNIT tempUnit);

    void updateLocation(Location lastLocation, boolean isRefreshWeather);

    void setGoogleApiClient(GoogleApiClient apiClient);
}
