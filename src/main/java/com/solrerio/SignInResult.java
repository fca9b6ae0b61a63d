package com.solrerio;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

/**
 * Pairs a Google sign-in account with the Status returned for the attempt.
 */
public class SignInResult implements Result2 {
    public GoogleSignInAccount account;
    public Status status;

    public SignInResult(GoogleSignInAccount googleSignInAccount, Status status) {
        this.account = googleSignInAccount;
        this.status = status;
    }

    public GoogleSignInAccount getAccount() {
        return this.account;
    }

    @Override
    public Status getStatus() {
        return this.status;
    }

    public boolean isSuccess() {
        // Throws NullPointerException if the status is null.
        return this.status.m();
    }
}
