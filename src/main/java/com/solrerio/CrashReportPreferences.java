package com.solrerio;

import android.annotation.SuppressLint;

/**
 * Writes go through preferences.commit, so the plain-edit lint warning is suppressed.
 */
@SuppressLint({"CommitPrefEdits"})
public class CrashReportPreferences {
    public final SharedPreferencesWrapper preferences;
    public final BetaKit legacyStorage;

    public CrashReportPreferences(SharedPreferencesWrapper preferences, BetaKit legacyStorage) {
        this.preferences = preferences;
        this.legacyStorage = legacyStorage;
    }

    public static CrashReportPreferences create(SharedPreferencesWrapper preferences, BetaKit legacyStorage) {
        return new CrashReportPreferences(preferences, legacyStorage);
    }

    public void setAlwaysSendReports(boolean sendReports) {
        this.preferences.commit(this.preferences.edit().putBoolean("always_send_reports_opt_in", sendReports));
    }

    // On the first call, a legacy opt-in is copied over only if the new store lacks one. The
    // completion flag is then set so this migration runs once.
    public boolean isAlwaysSendReportsOptedIn() {
        if (!this.preferences.get().contains("preferences_migration_complete")) {
            SharedPreferencesWrapper legacystoragepreferences = new KitPreferences(this.legacyStorage);
            // True only when the legacy store has the key and the new store does not, so an
            // existing new value is never overwritten.
            boolean contains = (this.preferences.get().contains("always_send_reports_opt_in") || !legacystoragepreferences.get().contains("always_send_reports_opt_in")) ? false : true;
            if (contains) {
                this.preferences.commit(this.preferences.edit().putBoolean("always_send_reports_opt_in", legacystoragepreferences.get().getBoolean("always_send_reports_opt_in", false)));
            }

            this.preferences.commit(this.preferences.edit().putBoolean("preferences_migration_complete", true));
        }

        // Defaults to false when the user has never chosen.
        return this.preferences.get().getBoolean("always_send_reports_opt_in", false);
    }
}
