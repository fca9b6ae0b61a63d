package com.solrerio;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class NumberFormatHelper {

    /**
     * Uses the default locale's grouping and separators, so the output differs between devices.
     */
    public static String formatFloat(float f) {
        NumberFormat formatter = NumberFormat.getInstance();
        String strFloat = formatter.format(f);
        return strFloat;
    }

    /**
     * Rounds half up to c decimals, e.g. (1.236f, 2) -> round(123.6) = 124 -> 1.24. The result is
     * still a float, so it is not exact.
     */
    public static float roundToDecimals(float d, int c) {
        double a = (double) d;
        double b = (double) c;
        long temp = Math.round(a * Math.pow(10, b));
        return ((float) temp) / (float) Math.pow(10, b);
    }

    /**
     * Trailing zeros are dropped and c <= 0 gives a whole number, e.g. (2.5f, 2) -> "2.5".
     */
    public static String formatWithDecimals(float f, int c) {
        String pat = "#";
        if (c > 0) {
            pat += ".";
        }
        for (int i = 0; i < c; i++) {
            pat += "#";
        }
        DecimalFormat fmt = new DecimalFormat(pat);
        return fmt.format(f);
    }

    public static String formatWithLocale(Locale locale, float f, int c) {
        String pat = "#";
        if (c > 0) {
            pat += ".";
        }
        StringBuilder stringBuilder = new StringBuilder(pat);
        for (int i = 0; i < c; i++) {
            stringBuilder.append("#");
        }
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(locale);
        DecimalFormat decimalFormat = new DecimalFormat(stringBuilder.toString(), decimalFormatSymbols);
        return decimalFormat.format(f);
    }

    /**
     * Rounds the quotient half up on its first decimal digit: 7 / 2 = 3.5 -> 4.
     */
    public static int divideAndRound(double div, int c) {
        double total = (div / c);
        int value = (int) total;
        double remain = total - (double) value;
        if ((remain * 10.0) >= 5.0) {
            return (value + 1);
        }
        return value;
    }

    /**
     * Pads 0..99 to two digits (7 -> "07"). Other values print unchanged.
     */
    public static String formatSmallInt(int i) {
        StringBuilder time = new StringBuilder();
        if (i >= 0 && i < 100) {
            int ten_ = i / 10;
            int one_ = i % 10;
            time.append(ten_);
            time.append(one_);
        } else {
            time.append(i);
        }
        return time.toString();
    }
}
