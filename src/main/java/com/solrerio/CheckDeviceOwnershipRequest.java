/*
 * Builds the ownership-check call for one watch. The serial is formatted into the path and also
 * kept, so it can be read back with the answer.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;

/**
 * Asks whether the signed-in user still owns a watch: GET of /device/watches/{serial}/ownership;
 * the server answers 403 with internal code 4030 when another user owns it.
 */
public class CheckDeviceOwnershipRequest extends BearerRequest {
    public final String serial;

    public CheckDeviceOwnershipRequest(Context context, String serial) {
        super(context, HTTPMethod.GET, String.format("/device/watches/%s/ownership", serial));
        this.serial = serial;
    }
}
