/*
 * Keeps the user id given at construction in a final field.
 */
package com.solrerio.wearables.fsl.sharedPrefs;

/**
 * The preferences of the user with the given id.
 */
public class SharedPrefsImpl implements SharedPrefs {
    private final String userId;

    public SharedPrefsImpl(String userId) {
        this.userId = userId;
    }
}
