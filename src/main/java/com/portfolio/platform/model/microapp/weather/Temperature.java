package com.portfolio.platform.model.microapp.weather;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills these fields by the names in the annotations, so renaming a field does not change the
 * JSON it binds to.
 */
public class Temperature {

    @SerializedName("currently")
    public float currently;

    @SerializedName("max")
    public float max;

    @SerializedName("min")
    public float min;

    @SerializedName("unit")
    public String unit;

    public float getCurrently() {
        return currently;
    }

    public float getMax() {
        return max;
    }

    public float getMin() {
        return min;
    }

    public String getUnit() {
        return unit;
    }
}
