package com.solrerio;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

public final class SharedPrefsMidStorage extends MidStorage {
    public SharedPrefsMidStorage(Context context) {
        super(context);
    }

    @Override // com.solrerio.MidStorage
    public final void saveMid(String mid) {
        synchronized (this) {
            Log.i("MID", "write mid to sharedPreferences");
            SharedPreferences.Editor prefsEdit = PreferenceManager.getDefaultSharedPreferences(this.context).edit();
            prefsEdit.putString(MidKeys.key(""), mid);
            prefsEdit.commit();
        }
    }

    @Override // com.solrerio.MidStorage
    public final String readMid() {
        synchronized (this) {
            Log.i("MID", "read mid from sharedPreferences");
            return PreferenceManager.getDefaultSharedPreferences(this.context).getString(MidKeys.key(""), null);
        }
    }

    @Override // com.solrerio.MidStorage
    public final boolean isPersistent() {
        return true;
    }
}
