/*
 * Base for bearer requests that carry a whole DeviceModel. Subclasses pick the path, while this
 * class serializes the model as the body and parses the reply as MFGetWatchResponse.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.model.DeviceModel;
import com.portfolio.platform.response.device.MFGetWatchResponse;

/**
 * Sends a watch as Gson writes it; the reply is the watch as the server stores it.
 */
public abstract class DeviceModelRequest extends BearerRequest {
    public final DeviceModel deviceModel;

    public DeviceModelRequest(Context context, HTTPMethod httpMethod, DeviceModel deviceModel) {
        // No path is given here because subclasses supply it through initApiMethod.
        super(context, httpMethod, null);
        this.deviceModel = deviceModel;
    }

    /**
     * The path, read when the request is sent.
     */
    @Override
    public abstract String initApiMethod();

    @Override
    public Object initJsonData() {
        return gsonJson(deviceModel);
    }

    @Override
    public MFResponse initResponse() {
        // A new response object is created on each call.
        return new MFGetWatchResponse();
    }
}
