/*
 * Posts only the email, without signing in, and tags its response SEND_RESET_PASSWORD.
 */
package com.evlaria.frameworks.profile.request;

import android.content.Context;

import com.evlaria.frameworks.common.constants.Constants;
import com.evlaria.frameworks.common.enums.Command;
import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.response.MFSendRequestPasswordResponse;

/**
 * Asks the server to mail a password-reset token to the email, posted to
 * "/auth/request-password-reset" without a session; MFResetPasswordRequest then sets the new
 * password with that token.
 */
public class MFSendResetPasswordRequest extends MFApiRequest {
    public String email;

    public MFSendResetPasswordRequest(Context context, String email) {
        super(context, HTTPMethod.POST, "/auth/request-password-reset", false);
        this.email = email;
    }

    @Override
    public Object initJsonData() {
        // A null email sends "{}" as the body, since json drops null values rather than returning
        // null.
        return json(Constants.EMAIL, email);
    }

    @Override
    public MFResponse initResponse() {
        // Same response type as the password change; the command lets one callback tell the two
        // calls apart.
        return withCommand(new MFSendRequestPasswordResponse(), Command.SEND_RESET_PASSWORD);
    }
}
