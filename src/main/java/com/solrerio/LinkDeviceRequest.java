/*
 * Request that links a watch. The base class is given POST and the device model, and this class
 * supplies only the fixed endpoint path.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.portfolio.platform.model.DeviceModel;

/**
 * Links a watch to the signed-in user: POST of the device to /device/watches, answered with the
 * saved watch.
 */
public class LinkDeviceRequest extends DeviceModelRequest {

    public LinkDeviceRequest(Context context, DeviceModel deviceModel) {
        super(context, HTTPMethod.POST, deviceModel);
    }

    @Override
    public String initApiMethod() {
        return "/device/watches";
    }
}
