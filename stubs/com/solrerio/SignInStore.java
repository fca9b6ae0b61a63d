// Stand-in for Play Services' sign-in storage (auth not served): keeps the signed-in account and
// its options in the app's preferences.
package com.solrerio;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * The last signed-in account and options, stored as parcels in preferences.
 */
public final class SignInStore {
    private static final String PREFS = "com.google.android.gms.signin";
    private static final String KEY_ACCOUNT = "googleSignInAccount";
    private static final String KEY_OPTIONS = "googleSignInOptions";
    private static SignInStore instance;

    public final SharedPreferences preferences;

    public SignInStore(Context context) {
        this.preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized SignInStore getInstance(Context context) {
        if (instance == null) {
            instance = new SignInStore(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void saveSignIn(GoogleSignInAccount account, GoogleSignInOptions options) {
        // Both values go in as Base64 parcels under two fixed keys, whereas the Play Services
        // store keeps them as JSON strings under keys that carry the account id.
        preferences.edit().putString(KEY_ACCOUNT, encode(account)).putString(KEY_OPTIONS, encode(options)).apply();
    }

    public synchronized GoogleSignInAccount getSavedAccount() {
        return decode(preferences.getString(KEY_ACCOUNT, null), GoogleSignInAccount.CREATOR);
    }

    public synchronized GoogleSignInOptions getSavedOptions() {
        return decode(preferences.getString(KEY_OPTIONS, null), GoogleSignInOptions.CREATOR);
    }

    public synchronized void clear() {
        preferences.edit().clear().apply();
    }

    private static String encode(Parcelable value) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            return Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP);
        } finally {
            parcel.recycle();
        }
    }

    private static <T> T decode(String value, Parcelable.Creator<T> creator) {
        if (value == null) {
            return null;
        }
        byte[] bytes = Base64.decode(value, Base64.NO_WRAP);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}
