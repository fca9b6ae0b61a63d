package com.solrerio;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the SDK's preference store: the app's private preferences file of the given name.
 */
public class DefaultSharedPreferencesWrapper implements SharedPreferencesWrapper {
    public final SharedPreferences preferences;

    public DefaultSharedPreferencesWrapper(Context context, String name) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    public boolean commit(SharedPreferences.Editor editor) {
        return editor.commit();
    }

    @Override
    public SharedPreferences.Editor edit() {
        return preferences.edit();
    }

    @Override
    public SharedPreferences get() {
        return preferences;
    }
}
