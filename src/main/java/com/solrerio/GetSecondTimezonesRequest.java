/*
 * Fixes the HTTP method and path in the constructor and passes them, with the context, to
 * BearerRequest; initResponse() supplies a new, empty response object on every call.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.response.secondTimezone.MFListSecondTimezoneResponse;

/**
 * Lists the user's second time zones: GET of /second-timezone/secondtimezone, read into
 * MFListSecondTimezoneResponse.
 */
public class GetSecondTimezonesRequest extends BearerRequest {

    public GetSecondTimezonesRequest(Context context) {
        super(context, HTTPMethod.GET, "/second-timezone/secondtimezone");
    }

    @Override
    public MFResponse initResponse() {
        return new MFListSecondTimezoneResponse();
    }
}
