// Stand-in for the analytics SDK's first record store (the SDK is not served): the app's
// preferences.
package com.solrerio;

import android.content.Context;

public class PrimaryDataProvider extends DataProvider {
    public static final String PREFS = "provider_record";

    public PrimaryDataProvider(Context context) {
        super(context);
    }

    @Override
    public String load() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("record", null);
    }

    @Override
    public void save(String text) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("record", text).apply();
    }
}
