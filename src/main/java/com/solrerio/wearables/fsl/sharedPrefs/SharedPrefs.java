package com.solrerio.wearables.fsl.sharedPrefs;

/**
 * A user's own preferences.
 */
public interface SharedPrefs {
}
