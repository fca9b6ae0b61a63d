package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;
import com.portfolio.platform.model.DeviceModel;
import com.portfolio.platform.response.device.MFGetWatchResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes over a watch another user owns: POST of the device to /device/watches/{serial}/steal,
 * answered with the watch now owned by the signed-in user.
 */
public class StealDeviceRequest extends MFBaseRequest {
    public final DeviceModel deviceModel;

    public StealDeviceRequest(Context context, DeviceModel deviceModel) {
        super(context);
        this.deviceModel = deviceModel;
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
        return String.format("/device/watches/%s/steal", deviceModel.getDeviceId());
    }

    @Override
    public Object initJsonData() {
        try {
            return new JSONObject(new GsonConverter().toJson(deviceModel));
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public MFResponse initResponse() {
        return new MFGetWatchResponse();
    }
}
