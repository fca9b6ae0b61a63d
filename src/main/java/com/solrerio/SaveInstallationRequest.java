package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;
import com.portfolio.platform.model.Installation;
import com.portfolio.platform.response.device.MFInstallationResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Saves this app installation: POST of the installation to /installation, answered with the
 * stored installation.
 */
public class SaveInstallationRequest extends MFBaseRequest {
    public final Installation installation;

    public SaveInstallationRequest(Context context, Installation installation) {
        super(context);
        this.installation = installation;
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
        return "/installation";
    }

    @Override
    public Object initJsonData() {
        try {
            return new JSONObject(new GsonConverter().toJson(installation));
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public MFResponse initResponse() {
        return new MFInstallationResponse();
    }
}
