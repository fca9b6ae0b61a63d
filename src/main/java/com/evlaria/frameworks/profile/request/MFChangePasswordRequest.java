/*
 * Sends the password change as a signed-in PUT whose body holds both passwords under the Constants
 * keys.
 */
package com.evlaria.frameworks.profile.request;

import android.content.Context;

import com.evlaria.frameworks.common.constants.Constants;
import com.evlaria.frameworks.common.enums.Command;
import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.response.MFSendRequestPasswordResponse;

/**
 * Changes the signed-in user's password: PUT to "/user/me/password" with the bearer
 * configuration, carrying the current and the new password.
 */
public class MFChangePasswordRequest extends MFApiRequest {
    public String oldPassword;
    public String newPassword;

    public MFChangePasswordRequest(Context context, String oldPassword, String newPassword) {
        super(context, HTTPMethod.PUT, "/user/me/password", true);
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    @Override
    public Object initJsonData() {
        // A null password drops its key, and if json fails the PUT goes with no body.
        return json(Constants.OLD_PASSWORD, oldPassword, Constants.NEW_PASSWORD, newPassword);
    }

    @Override
    public MFResponse initResponse() {
        // Shares its response type with the reset flow. The CHANGE_PASSWORD command tells the
        // callback which call replied.
        return withCommand(new MFSendRequestPasswordResponse(), Command.CHANGE_PASSWORD);
    }
}
