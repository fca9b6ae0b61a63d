// Stand-in for Play Services' Auth.GoogleSignInApi (auth not served): reads the result the
// sign-in activity hands back.
package com.solrerio;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

/**
 * The sign-in API.
 */
public final class AuthApi {
    public static final String EXTRA_ACCOUNT = "googleSignInAccount";
    public static final String EXTRA_STATUS = "googleSignInStatus";

    public static final SignInApi signInApi = new SignInApi();

    /**
     * Turns a sign-in activity's result into a SignInResult.
     */
    public static final class SignInApi {

        /**
         * An intent with an account is a success; one with only a status is that status; no
         * intent, or neither, is an internal error (8).
         */
        public SignInResult getSignInResultFromIntent(Intent data) {
            if (data == null) {
                return new SignInResult(null, new Status(8));
            }
            GoogleSignInAccount account = data.getParcelableExtra(EXTRA_ACCOUNT);
            Status status = data.getParcelableExtra(EXTRA_STATUS);
            if (account != null) {
                return new SignInResult(account, Status.e);
            }
            return new SignInResult(null, status != null ? status : new Status(8));
        }

    }
}
