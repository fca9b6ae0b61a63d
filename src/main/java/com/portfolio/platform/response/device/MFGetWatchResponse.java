package com.portfolio.platform.response.device;

import com.solrerio.GsonConverter;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.model.DeviceModel;

import org.json.JSONObject;

public class MFGetWatchResponse extends MFResponse {
    public DeviceModel deviceInformation;

    public DeviceModel getDeviceInformation() {
        return deviceInformation;
    }

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        // Maps the whole response body, not a nested field, onto the device model.
        deviceInformation = new GsonConverter().fromJson(json.toString(), DeviceModel.class);
    }
}
