package com.solrerio;

public class NumberFormatUtils {
    public static final char[] SUFFIXES = new char[]{'K', 'M', 'B', 'T'};

    /**
     * Each call divides by 1000, keeping one decimal truncated, and recurses per extra thousand.
     * 1234567 gives 1234.5, then 1.2, so "1.2M". Values from 10 up show as whole numbers, and
     * under 100 give "0K". 1000T or more runs past SUFFIXES and throws.
     */
    public static String formatCount(double count, int suffixIndex) {
        double hundreds = (long) count / 100L;
        double value = hundreds / 10.0d;
        boolean round = value * 10.0d % 10.0d == 0.0d;
        if (value < 1000.0d) {
            StringBuilder stringBuilder = new StringBuilder();
            if (!(value > 99.9d) && !round && (round || !(value > 9.99d))) {
                stringBuilder.append("" + value);
            } else {
                stringBuilder.append(Integer.valueOf((int) value * 10 / 10));
            }
            stringBuilder.append("");
            stringBuilder.append(SUFFIXES[suffixIndex]);
            return stringBuilder.toString();
        }
        return formatCount(value, suffixIndex + 1);
    }

    /**
     * 3725 gives "1H 2M". With no hours, the result starts with a space (" 2M"). Under 60 seconds
     * it gives "".
     */
    public static String formatDuration(int seconds) {
        StringBuilder activeTimeText = new StringBuilder();
        int minutes = (seconds % 3600) / 60;
        int hours = seconds / 3600;
        if (hours > 0) {
            activeTimeText.append(hours);
            activeTimeText.append("H");
        }
        if (minutes > 0) {
            activeTimeText.append(" ");
            activeTimeText.append(minutes);
            activeTimeText.append("M");
        }
        return activeTimeText.toString();
    }
}
