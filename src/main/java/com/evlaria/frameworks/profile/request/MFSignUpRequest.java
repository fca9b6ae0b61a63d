/*
 * Account creation: the inherited email-and-password request sends the credentials to the given
 * path, and initResponse returns a login response tagged SIGN_UP, so the new account is handled
 * like any other session.
 */
package com.evlaria.frameworks.profile.request;

import android.content.Context;

import com.evlaria.frameworks.common.enums.Command;
import com.evlaria.frameworks.network.responses.MFLoginResponse;
import com.evlaria.frameworks.network.responses.MFResponse;

/**
 * Creates an account with email and password at "/auth/signup"; the reply is the new account's session.
 */
public class MFSignUpRequest extends MFEmailPasswordRequest {

    public MFSignUpRequest(Context context, String email, String password) {
        super(context, "/auth/signup", email, password);
    }

    @Override
    public MFResponse initResponse() {
        return withCommand(new MFLoginResponse(), Command.SIGN_UP);
    }
}
