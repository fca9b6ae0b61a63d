package com.portfolio.platform.response.device;

import com.solrerio.GsonConverter;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.model.Installation;

import org.json.JSONObject;

public class MFInstallationResponse extends MFResponse {
    public Installation installation;

    public Installation getInstallation() {
        return installation;
    }

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        // Maps the whole response body onto one installation; no error is caught here.
        installation = new GsonConverter().fromJson(json.toString(), Installation.class);
    }
}
