/*
 * Email sign-in: the inherited email-and-password request carries the credentials to the given
 * path, and initResponse returns a login response tagged LOGIN_EMAIL, so the reply is read as a
 * session.
 */
package com.evlaria.frameworks.profile.request;

import android.content.Context;

import com.evlaria.frameworks.common.enums.Command;
import com.evlaria.frameworks.network.responses.MFLoginResponse;
import com.evlaria.frameworks.network.responses.MFResponse;

/**
 * Logs in with email and password at "/auth/login"; the reply is the session (MFLoginResponse).
 */
public class MFSignInEmailRequest extends MFEmailPasswordRequest {

    public MFSignInEmailRequest(Context context, String email, String password) {
        super(context, "/auth/login", email, password);
    }

    @Override
    public MFResponse initResponse() {
        return withCommand(new MFLoginResponse(), Command.LOGIN_EMAIL);
    }
}
