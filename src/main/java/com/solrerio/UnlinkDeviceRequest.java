/*
 * A DELETE with no body and no response override; the serial goes into the path unchanged and is
 * also kept on the request.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;

/**
 * Removes a watch from the signed-in user: DELETE of /device/watches/{serial}; 404 when the user
 * has no such watch.
 */
public class UnlinkDeviceRequest extends BearerRequest {
    public final String serial;

    public UnlinkDeviceRequest(Context context, String serial) {
        super(context, HTTPMethod.DELETE, String.format("/device/watches/%s", serial));
        this.serial = serial;
    }
}
