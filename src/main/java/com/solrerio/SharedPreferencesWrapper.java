package com.solrerio;

import android.content.SharedPreferences;

/**
 * Wraps SharedPreferences access so callers go through edit, commit and get.
 */
public interface SharedPreferencesWrapper {
    boolean commit(SharedPreferences.Editor editor);

    SharedPreferences.Editor edit();

    SharedPreferences get();
}
