// Stand-in for Play Services' GoogleSignIn.getClient (auth not served).
package com.solrerio;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * Makes the sign-in client for a set of options.
 */
public final class SignInClientFactory {
    public static SignInClient getClient(Context context, GoogleSignInOptions options) {
        return new SignInClient(context, options);
    }
}
