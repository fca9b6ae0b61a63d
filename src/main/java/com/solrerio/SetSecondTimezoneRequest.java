package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;
import com.portfolio.platform.model.SecondTimezone;
import com.portfolio.platform.response.secondTimezone.MFSecondTimezoneResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores one second time zone (POST to /second-timezone/secondtimezone; with its objectId it
 * replaces the stored one). The reply is the stored time zone.
 */
public class SetSecondTimezoneRequest extends MFBaseRequest {
    public SecondTimezone secondTimezone;

    public SetSecondTimezoneRequest(Context context, SecondTimezone secondTimezone) {
        super(context);
        this.secondTimezone = secondTimezone;
    }

    @Override
    public MFConfiguration initConfiguration() {
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(this.context);
    }

    @Override
    public HTTPMethod initHttpMethod() {
        return HTTPMethod.POST;
    }

    @Override
    public String initApiMethod() {
        return "/second-timezone/secondtimezone";
    }

    @Override
    public Object initJsonData() {
        // A field that fails to go in leaves the body without it rather than failing the request.
        JSONObject jsonObject = new JSONObject();
        try {
            if (secondTimezone.getObjectId() != null) {
                jsonObject.put("objectId", secondTimezone.getObjectId());
            }
            jsonObject.put("timeZoneName", secondTimezone.getTimezoneType());
            jsonObject.put("timeZoneId", secondTimezone.getTimezoneId());
            jsonObject.put("cityName", secondTimezone.getTimezoneCityName());
            jsonObject.put("rawOffset", secondTimezone.getTimezoneOffset());
            jsonObject.put("isActive", secondTimezone.isActive());
        } catch (JSONException e) {
            return jsonObject;
        }
        return jsonObject;
    }

    @Override
    public MFResponse initResponse() {
        return new MFSecondTimezoneResponse();
    }
}
