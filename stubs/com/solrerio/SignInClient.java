// Stand-in for Play Services' GoogleSignInClient (auth not served; the app names it SignInClient):
// starts a sign-in and signs out of the stored account.
package com.solrerio;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * Sign-in for one set of options: the intent to start it, and sign-out.
 */
public class SignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String EXTRA_OPTIONS = "config";

    public final Context context;
    public final GoogleSignInOptions options;

    public SignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    /**
     * The intent that starts the sign-in; its result goes to AuthApi.signInApi.
     */
    public Intent getSignInIntent() {
        Intent intent = new Intent(ACTION_SIGN_IN);
        intent.setPackage("com.google.android.gms");
        intent.putExtra(EXTRA_OPTIONS, options);
        return intent;
    }

    /**
     * Forgets the stored account; the task completes when it is gone.
     */
    public Continuation<Void> signOut() {
        TaskCompletionHelper<Void> source = new TaskCompletionHelper<Void>();
        GoogleSignInHelper.getInstance(context).signOut();
        source.setResult(null);
        return source.getTask();
    }
}
