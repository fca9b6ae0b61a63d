package com.evlaria.frameworks.profile.request;

import android.content.Context;

import com.evlaria.frameworks.common.enums.Command;
import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.response.MFGetLastestAppVersionResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;

/**
 * Asks the server for the latest Android app version from "/settings/app-android-ver", using
 * bearer auth with no request body.
 */
public class MFGetLastestAppVersionRequest extends MFBaseRequest {

    public MFGetLastestAppVersionRequest(Context context) {
        super(context);
    }

    @Override
    public Object initJsonData() {
        return null;
    }

    @Override
    public MFConfiguration initConfiguration() {
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(context);
    }

    @Override
    public HTTPMethod initHttpMethod() {
        return HTTPMethod.GET;
    }

    @Override
    public MFResponse initResponse() {
        MFResponse response = new MFGetLastestAppVersionResponse();
        // The command names the Play Store version check, so handlers key on
        // GET_LASTEST_APP_VERSION_IN_PLAY_STORE, spelling included.
        response.setCommand(Command.GET_LASTEST_APP_VERSION_IN_PLAY_STORE);
        return response;
    }

    @Override
    public String initApiMethod() {
        return "/settings/app-android-ver";
    }
}
