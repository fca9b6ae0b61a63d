/*
 * Formats a number for display, using the default locale's country as the region; a null input
 * gives an empty string, and when formatNumber returns null the raw input comes back instead.
 */
package com.solrerio;

import android.telephony.PhoneNumberUtils;

import java.util.Locale;

/**
 * Formats a caller's number the way the phone shows it in the user's country; a number that
 * can't be formatted is kept as it came.
 */
public final class PhoneNumberFormatter {

    private PhoneNumberFormatter() {
    }

    public static String format(String number) {
        if (number == null) {
            return "";
        }
        String formatted = PhoneNumberUtils.formatNumber(number, Locale.getDefault().getCountry());
        return formatted != null ? formatted : number;
    }
}
