/*
 * Carries the weather micro app's place, unit and display choice, and passes them through a
 * Parcel. The protected Parcel constructor, used by CREATOR, reads the fields in exactly the order
 * writeToParcel writes them: location string, LatLng parcelable, current-location flag byte, then
 * the unit ordinal and the display ordinal. The no-argument constructor keeps the field defaults,
 * and the TEMP_UNIT constructor changes only the unit.
 */
package com.portfolio.platform.model.microapp.weather;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

/**
 * Settings of the weather micro app, stored as the JSON extra info of its button mapping: the
 * place (name and position, or the phone's current position), the temperature unit and what the
 * hands show. A new setting uses the current location in Celsius and shows the current
 * temperature.
 */
public class WeatherSettings implements Parcelable {

    public static final Creator<WeatherSettings> CREATOR = new Creator<WeatherSettings>() {
        @Override
        public WeatherSettings createFromParcel(Parcel in) {
            return new WeatherSettings(in);
        }

        @Override
        public WeatherSettings[] newArray(int size) {
            return new WeatherSettings[size];
        }
    };

    public enum TEMP_UNIT {
        CELSIUS("C"),
        FARIENHEIT("F");

        private final String value;

        TEMP_UNIT(String value) {
            this.value = value;
        }

        /**
         * The unit code the weather API takes.
         */
        public String getValue() {
            return value;
        }
    }

    public enum DISPLAY_FORMAT {
        CURRENT_TEMP,
        RANGE,
        MIN,
        MAX
    }

    /**
     * location and latLng stay null until set, and Parcel writes a null string or parcelable and
     * reads it back as null.
     */
    public String location;
    public LatLng latLng;
    public boolean isUseCurrentLocation = true;
    public TEMP_UNIT tempUnit = TEMP_UNIT.CELSIUS;
    public DISPLAY_FORMAT displayFormat = DISPLAY_FORMAT.CURRENT_TEMP;

    public WeatherSettings() {
    }

    public WeatherSettings(TEMP_UNIT tempUnit) {
        this.tempUnit = tempUnit;
    }

    protected WeatherSettings(Parcel in) {
        location = in.readString();
        // LatLng's class loader is passed so that the Maps LatLng class can be found when the
        // parcel is unmarshalled.
        latLng = in.readParcelable(LatLng.class.getClassLoader());
        isUseCurrentLocation = in.readByte() != 0;
        // Both enums come back by ordinal, so the declaration order of TEMP_UNIT and
        // DISPLAY_FORMAT must not change, and an out-of-range ordinal throws
        // ArrayIndexOutOfBoundsException.
        tempUnit = TEMP_UNIT.values()[in.readInt()];
        displayFormat = DISPLAY_FORMAT.values()[in.readInt()];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(location);
        // flags is forwarded so that LatLng writes itself under the same parcelable write flags.
        dest.writeParcelable(latLng, flags);
        dest.writeByte((byte) (isUseCurrentLocation ? 1 : 0));
        dest.writeInt(tempUnit.ordinal());
        dest.writeInt(displayFormat.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public boolean isUseCurrentLocation() {
        return isUseCurrentLocation;
    }

    public void setIsUseCurrentLocation(boolean isUseCurrentLocation) {
        this.isUseCurrentLocation = isUseCurrentLocation;
    }

    public TEMP_UNIT getTempUnit() {
        return tempUnit;
    }

    public void setTempUnit(TEMP_UNIT tempUnit) {
        this.tempUnit = tempUnit;
    }

    public DISPLAY_FORMAT getDisplayFormat() {
        return displayFormat;
    }

    public void setDisplayFormat(DISPLAY_FORMAT displayFormat) {
        this.displayFormat = displayFormat;
    }
}
