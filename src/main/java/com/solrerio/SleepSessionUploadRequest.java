package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;
import com.portfolio.platform.data.SleepSessionParseRequest;
import com.portfolio.platform.response.sleep.MFGetSleepSessionResponse;
import com.solrerio.wearables.fsl.sleep.MFSleepSession;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads a new sleep session: POST to /night/sleep/sessions, answered with the stored session
 * and its objectId.
 */
public class SleepSessionUploadRequest extends MFBaseRequest {
    public SleepSessionParseRequest parseRequest;

    public SleepSessionUploadRequest(Context context, MFSleepSession mfSleepSession) {
        super(context);
        this.parseRequest = new SleepSessionParseRequest(mfSleepSession);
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
        return "/night/sleep/sessions";
    }

    @Override
    public Object initJsonData() {
        try {
            return new JSONObject(new GsonConverter().toJson(this.parseRequest));
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public MFResponse initResponse() {
        return new MFGetSleepSessionResponse();
    }
}
