/*
 * PUT to the current user with a body built in initJsonData from the user id and device type given
 * to the constructor; done is always sent as true, so this request can only mark onboarding as
 * finished.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.common.constants.Constants;

/**
 * Marks the onboarding of a device type done on the user: PUT of
 * {"onboarding": {"userId", "deviceType", "done": true}} to /user/me.
 */
public class UpdateOnboardingDoneRequest extends BearerRequest {
    /**
     * Both are kept as given and sent under the keys userId and deviceType.
     */
    public final String userId;
    public final String deviceType;

    public UpdateOnboardingDoneRequest(Context context, String userId, String deviceType) {
        super(context, HTTPMethod.PUT, "/user/me");
        this.userId = userId;
        this.deviceType = deviceType;
    }

    @Override
    public Object initJsonData() {
        // An onboarding object that fails to build is null and leaves the body empty.
        return jsonUpToFailure(Constants.ONBOARDING, json("userId", userId, "deviceType", deviceType, "done", true));
    }
}
