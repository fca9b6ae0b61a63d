package com.solrerio;

public class SunCalculator {
    public static SunCalculator instance;
    public int daylight;
    public long sunriseMillis;
    public long sunsetMillis;

    public static SunCalculator getInstance() {
        if (instance == null) {
            instance = new SunCalculator();
        }
        return instance;
    }

    /**
     * Results are left in the fields. Sunrise and sunset are -1 when cosHourAngle is outside (-1,
     * 1), and daylight is then fixed by its sign.
     */
    public void calculate(long time, double latitude, double longitude) {
        // 946728000000L is 2000-01-01 12:00 UTC
        float daysSince2000 = (time - 946728000000L) / 8.64E07F;
        float meanAnomaly = 0.01720197F * daysSince2000 + 6.24006F;
        double anomaly = meanAnomaly;
        double center = Math.sin(anomaly) * 0.03341960161924362;
        double eclipticLongitude = center + anomaly + Math.sin(2.0F * meanAnomaly) * 0.00034906598739326
                + Math.sin(meanAnomaly * 3.0F) * 5.236000106378924e-06 + 1.796593063 + 3.141592653589793;
        double longitudeOffset = -longitude / 360.0;
        double days = daysSince2000 - 0.0009F;
        double cycle = Math.round(days - longitudeOffset) + 0.0009F;
        double solarTransit = cycle + longitudeOffset + Math.sin(anomaly) * 0.0053
                + Math.sin(2.0 * eclipticLongitude) * -0.0069;
        double declination = Math.asin(Math.sin(eclipticLongitude) * Math.sin(0.4092797040939331));
        double latitudeRad = 0.01745329238474369 * latitude;
        double cosHourAngle = (Math.sin(-0.10471975803375244) - Math.sin(latitudeRad) * Math.sin(declination))
                / (Math.cos(latitudeRad) * Math.cos(declination));
        if (cosHourAngle >= 1.0) {
            this.daylight = 0;
            this.sunriseMillis = -1L;
            this.sunsetMillis = -1L;
            return;
        }
        if (cosHourAngle <= -1.0) {
            this.daylight = 1;
            this.sunriseMillis = -1L;
            this.sunsetMillis = -1L;
            return;
        }
        // Dividing by 2π turns the angle into a fraction of a day. A cosHourAngle of 0 gives 0.25,
        // which is six hours either side of solarTransit.
        double hourAngle = (float) (Math.acos(cosHourAngle) / 6.283185307179586);
        this.sunriseMillis = Math.round((solarTransit - hourAngle) * 8.64E07) + 946728000000L;
        this.sunsetMillis = Math.round((solarTransit + hourAngle) * 8.64E07) + 946728000000L;
        // daylight is 1 only when time lies after sunriseMillis and before sunsetMillis as
        // computed above.
        if (this.sunriseMillis < time && this.sunsetMillis > time) {
            this.daylight = 1;
        } else {
            this.daylight = 0;
        }
    }
}
