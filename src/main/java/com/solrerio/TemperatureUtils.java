/*
 * Two pure conversions: Celsius is multiplied by 6 and rounded, and Fahrenheit is first turned
 * into Celsius.
 */
package com.solrerio;

/**
 * Hand angles for temperatures on the newer watch faces, whose dial carries one Celsius scale at
 * 6 degrees of hand travel a degree Celsius; Fahrenheit readings are put on that same scale.
 */
public final class TemperatureUtils {
    private TemperatureUtils() {
    }

    /**
     * 20 °C gives 120, -2.5 °C gives -15.
     */
    public static int celsiusToDegree(double celsius) {
        // Math.round rounds halves up: 0.25 °C (1.5) gives 2, -0.25 °C (-1.5) gives -1.
        return (int) Math.round(celsius * 6);
    }

    /**
     * 68 °F (20 °C) gives 120.
     */
    public static int fahrenheitToDegree(double fahrenheit) {
        return celsiusToDegree((fahrenheit - 32) * 5 / 9);
    }
}
