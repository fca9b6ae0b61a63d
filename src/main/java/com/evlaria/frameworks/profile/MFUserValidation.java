/*
 * Pure checks for the sign-up and password forms; null and empty input fail both.
 */
package com.evlaria.frameworks.profile;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * Input rules for the sign-up and password forms.
 */
public class MFUserValidation {
    /**
     * Passwords need at least this many characters.
     */
    public static final int PASSWORD_MIN_LENGTH = 7;

    public static boolean isEmailValid(String email) {
        // The whole string must match Android's EMAIL_ADDRESS pattern, so surrounding spaces fail.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isPasswordValid(String password) {
        // Length counts UTF-16 chars: "abcdefg" (7) passes and "abcdef" (6) fails.
        return password != null && password.length() >= PASSWORD_MIN_LENGTH;
    }
}
