package com.solrerio;

import android.content.Context;

import com.solrerio.wearables.fsl.sleep.MFSleepSession;
import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;
import com.portfolio.platform.data.SleepSessionParseRequest;
import com.portfolio.platform.response.sleep.MFGetSleepSessionResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends an edited sleep session to the server as a POST to that session's path, using the bearer
 * configuration.
 */
public class SleepSessionEditRequest extends MFBaseRequest {
    public String objectId;
    public SleepSessionParseRequest parseRequest;

    public SleepSessionEditRequest(Context context, MFSleepSession mfSleepSession) {
        super(context);
        this.objectId = mfSleepSession.getObjectId();
        this.parseRequest = new SleepSessionParseRequest(mfSleepSession);
    }

    @Override
    public String initApiMethod() {
        // The session's object id fills the path segment. A null id would be formatted as the text
        // "null".
        return String.format("/night/sleep/sessions/%s", new Object[]{this.objectId});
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
    public Object initJsonData() {
        // Returns null, so no JSON body is built, when the serialized request text is not a valid
        // JSON object.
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
