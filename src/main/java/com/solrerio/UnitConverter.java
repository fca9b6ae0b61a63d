package com.solrerio;

import android.util.Pair;

public class UnitConverter {
    public static float gramsToKilograms(float grams) {
        return grams * 0.001f;
    }

    public static float poundsToKilograms(float pounds) {
        // One international pound is 0.45359237 kg; this constant is off from that by one in the
        // last digit.
        return pounds * 0.45359236f;
    }

    public static float poundsToGrams(float pounds) {
        return pounds * 453.592f;
    }

    public static float kilogramsToPounds(float kilograms) {
        // Multiplies by 2.20462, which is the pounds-per-kilogram factor (roughly 1000/453.6).
        return kilograms * 2.20462f;
    }

    public static float centimetersToMeters(float cm) {
        return cm / 100.f;
    }

    public static float millimetersToMeters(float cm) {
        return cm * 0.001f;
    }

    public static float metersToMiles(float meters) {
        return meters * 0.000621371f;
    }

    public static Pair<Integer, Integer> toFeetAndInches(float cm) {
        // Rounds to whole inches before splitting. Example: 180 cm is 70.87 inches, which rounds
        // to 71, giving 5 feet 11 inches.
        int inches = (int) Math.round((double) cm / 2.54d);
        int feet = inches / 12;
        inches = inches % 12;
        return new Pair(feet, inches);
    }
}
