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
 * Saves a linked watch's state: PUT of the device to /device/watches/{serial}, answered with the
 * saved watch.
 */
public class UpdateDeviceRequest extends MFBaseRequest {
    public final DeviceModel deviceModel;

    public UpdateDeviceRequest(Context context, DeviceModel deviceModel) {
        super(context);
        this.deviceModel = deviceModel;
    }

    @Override
    public MFConfiguration initConfiguration() {
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(this.context);
    }

    @Override
    public HTTPMethod initHttpMethod() {
        return HTTPMethod.PUT;
    }

    @Override
    public String initApiMethod() {
        return String.format("/device/watches/%s", deviceModel.getDeviceId());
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
