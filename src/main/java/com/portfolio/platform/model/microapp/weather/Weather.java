package com.portfolio.platform.model.microapp.weather;

import com.google.gson.annotations.SerializedName;

/**
 * A missing "temperature" key in the JSON leaves the temperature field null, so callers must check
 * it before use.
 */
public class Weather {

    @SerializedName("lat")
    public float lat;

    @SerializedName("lng")
    public float lng;

    @SerializedName("temperature")
    public Temperature temperature;

    public float getLat() {
        return lat;
    }

    public float getLng() {
        return lng;
    }

    public Temperature getTemperature() {
        return temperature;
    }
}
