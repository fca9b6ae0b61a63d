package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;
import com.portfolio.platform.response.sleep.MFGetSleepSessionResponse;

public class SleepSessionDeleteRequest extends MFBaseRequest {

    public String sessionId;

    public SleepSessionDeleteRequest(Context context, String id) {
        super(context);
        sessionId = id;
    }

    @Override
    public MFResponse initResponse() {
        // The reply is parsed with the sleep session response type.
        return new MFGetSleepSessionResponse();
    }

    @Override
    public Object initJsonData() {
        // DELETE sends no body; the session id travels only in the path.
        return null;
    }

    @Override
    public MFConfiguration initConfiguration() {
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(context);
    }

    @Override
    public HTTPMethod initHttpMethod() {
        return HTTPMethod.DELETE;
    }

    @Override
    public String initApiMethod() {
        // A null id formats as the literal "null".
        return String.format("/night/sleep/sessions/%s", sessionId);
    }

}
