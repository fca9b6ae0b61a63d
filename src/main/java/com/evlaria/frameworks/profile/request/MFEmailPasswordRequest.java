/*
 * Shared base for requests that post an email and password without signing in. Subclasses fix the
 * path and, when needed, the response type, which is otherwise a plain MFResponse.
 */
package com.evlaria.frameworks.profile.request;

import android.content.Context;

import com.evlaria.frameworks.common.constants.Constants;
import com.evlaria.frameworks.common.enums.HTTPMethod;

/**
 * Posts an email and password, without a session, to the path.
 */
public abstract class MFEmailPasswordRequest extends MFApiRequest {
    public String email;
    public String password;

    public MFEmailPasswordRequest(Context context, String apiMethod, String email, String password) {
        super(context, HTTPMethod.POST, apiMethod, false);
        this.email = email;
        this.password = password;
    }

    @Override
    public Object initJsonData() {
        // A null email or password leaves its key out of the body.
        return json(Constants.EMAIL, email, Constants.PASSWORD, password);
    }
}
