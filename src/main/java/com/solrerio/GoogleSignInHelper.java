package com.solrerio;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * Process-wide holder of the saved Google sign-in account and options.
 */
public final class GoogleSignInHelper {
    public static GoogleSignInHelper instance;
    public SignInStore store;

    public GoogleSignInHelper(Context context) {
        this.store = SignInStore.getInstance(context);
        // Loads the saved account and options once, when the instance is built.
        this.store.getSavedAccount();
        this.store.getSavedOptions();
    }

    /**
     * Always uses the application context so the single instance holds no activity.
     */
    public static synchronized GoogleSignInHelper getInstance(Context context) {
        GoogleSignInHelper orCreate;
        synchronized (GoogleSignInHelper.class) {
            orCreate = getOrCreate(context.getApplicationContext());
        }
        return orCreate;
    }

    public static synchronized GoogleSignInHelper getOrCreate(Context context) {
        GoogleSignInHelper googleSignInHelper;
        synchronized (GoogleSignInHelper.class) {
            // Created once under the class lock; later calls return the same instance whatever
            // context they pass.
            if (instance == null) {
                instance = new GoogleSignInHelper(context);
            }
            googleSignInHelper = instance;
        }
        return googleSignInHelper;
    }

    public final synchronized void signOut() {
        this.store.clear();
    }

    public final synchronized void saveSignIn(GoogleSignInOptions googleSignInOptions, GoogleSignInAccount googleSignInAccount) {
        this.store.saveSignIn(googleSignInAccount, googleSignInOptions);
    }
}
