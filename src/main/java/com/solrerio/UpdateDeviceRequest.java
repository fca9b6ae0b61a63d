/*
 * Differs from the steal request only in its method and path: PUT to the watch's own path, built
 * from the device id of the inherited deviceModel.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.portfolio.platform.model.DeviceModel;

/**
 * Saves a linked watch's state: PUT of the device to /device/watches/{serial}, answered with the
 * saved watch.
 */
public class UpdateDeviceRequest extends DeviceModelRequest {

    public UpdateDeviceRequest(Context context, DeviceModel deviceModel) {
        super(context, HTTPMethod.PUT, deviceModel);
    }

    @Override
    public String initApiMethod() {
        return String.format("/device/watches/%s", deviceModel.getDeviceId());
    }
}
