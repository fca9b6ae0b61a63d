/*
 * Reuses DeviceModelRequest with POST and overrides only the path, which takes the serial from the
 * device id of the inherited deviceModel.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.portfolio.platform.model.DeviceModel;

/**
 * Takes over a watch another user owns: POST of the device to /device/watches/{serial}/steal,
 * answered with the watch now owned by the signed-in user.
 */
public class StealDeviceRequest extends DeviceModelRequest {

    public StealDeviceRequest(Context context, DeviceModel deviceModel) {
        super(context, HTTPMethod.POST, deviceModel);
    }

    @Override
    public String initApiMethod() {
        // The id comes from the inherited model each time the path is built.
        return String.format("/device/watches/%s/steal", deviceModel.getDeviceId());
    }
}
