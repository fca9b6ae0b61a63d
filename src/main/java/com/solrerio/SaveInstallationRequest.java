/*
 * Sends an installation record to the server. The record is turned into the JSON body by gsonJson
 * when the request is built, and the reply is parsed into an MFInstallationResponse.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.model.Installation;
import com.portfolio.platform.response.device.MFInstallationResponse;

/**
 * Saves this app installation: POST of the installation to /installation, answered with the
 * stored installation.
 */
public class SaveInstallationRequest extends BearerRequest {
    /**
     * Serialized only when initJsonData runs, so a change made before then is included in the
     * body.
     */
    public final Installation installation;

    public SaveInstallationRequest(Context context, Installation installation) {
        super(context, HTTPMethod.POST, "/installation");
        this.installation = installation;
    }

    @Override
    public Object initJsonData() {
        return gsonJson(installation);
    }

    @Override
    public MFResponse initResponse() {
        return new MFInstallationResponse();
    }
}
