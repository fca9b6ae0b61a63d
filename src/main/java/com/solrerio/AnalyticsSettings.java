package com.solrerio;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * One-way flag in the settings preferences: false until setAnalyticsLaunched stores true, and
 * nothing here clears it.
 */
public class AnalyticsSettings {
    public final SharedPreferencesWrapper storage;

    public AnalyticsSettings(SharedPreferencesWrapper sharedPreferencesWrapper) {
        this.storage = sharedPreferencesWrapper;
    }

    public static AnalyticsSettings create(Context context) {
        return new AnalyticsSettings(new DefaultSharedPreferencesWrapper(context, "settings"));
    }

    @SuppressLint({"CommitPrefEdits"})
    public boolean isAnalyticsLaunched() {
        return this.storage.get().getBoolean("analytics_launched", false);
    }

    @SuppressLint({"CommitPrefEdits"})
    public void setAnalyticsLaunched() {
        SharedPreferencesWrapper sharedPreferencesWrapper = this.storage;
        sharedPreferencesWrapper.commit(sharedPreferencesWrapper.edit().putBoolean("analytics_launched", true));
    }
}
