/*
 * Turns a SecondTimezone model into a six-key JSON body and POSTs it. The model is held by
 * reference and read only when initJsonData runs, so changes made to it after construction still
 * reach the body. MFSecondTimezoneResponse parses the reply.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.model.SecondTimezone;
import com.portfolio.platform.response.secondTimezone.MFSecondTimezoneResponse;

/**
 * Stores one second time zone (POST to /second-timezone/secondtimezone; with its objectId it
 * replaces the stored one). The reply is the stored time zone.
 */
public class SetSecondTimezoneRequest extends BearerRequest {
    /**
     * Not copied. A null model is not caught here; initJsonData would throw on getObjectId when
     * the body is built.
     */
    public SecondTimezone secondTimezone;

    public SetSecondTimezoneRequest(Context context, SecondTimezone secondTimezone) {
        super(context, HTTPMethod.POST, "/second-timezone/secondtimezone");
        this.secondTimezone = secondTimezone;
    }

    @Override
    public Object initJsonData() {
        // A field that fails to go in leaves the body without it rather than failing the request;
        // a null objectId puts no key.
        return jsonUpToFailure("objectId", secondTimezone.getObjectId(),
                "timeZoneName", secondTimezone.getTimezoneType(),
                "timeZoneId", secondTimezone.getTimezoneId(),
                "cityName", secondTimezone.getTimezoneCityName(),
                "rawOffset", secondTimezone.getTimezoneOffset(),
                "isActive", secondTimezone.isActive());
    }

    @Override
    public MFResponse initResponse() {
        return new MFSecondTimezoneResponse();
    }
}
