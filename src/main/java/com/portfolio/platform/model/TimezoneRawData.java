package com.portfolio.platform.model;

/**
 * Plain holder for one time zone entry; the fields are public and can change despite having only
 * getters.
 */
public class TimezoneRawData {
    public String cityName;
    public String countryName;
    public String timeZoneId;
    public String timeZoneName;


    /**
     * Arguments are stored as passed, with no checks, so any may be null.
     */
    public TimezoneRawData(String cityName, String countryName, String timeZoneId, String timeZoneName) {
        this.cityName = cityName;
        this.countryName = countryName;
        this.timeZoneId = timeZoneId;
        this.timeZoneName = timeZoneName;
    }

    public String getCityName() {
        return this.cityName;
    }

    public String getCountryName() {
        return this.countryName;
    }

    public String getTimeZoneId() {
        return this.timeZoneId;
    }

    public String getTimeZoneName() {
        return this.timeZoneName;
    }
}
