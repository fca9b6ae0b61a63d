/*
 * Builds a bearer-authenticated DELETE request aimed at the mapping path under one watch, keeping
 * the deviceId in a public field.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;

/**
 * Removes all button mappings of a watch: DELETE of /device/watches/{deviceId}/mapping.
 */
public class DeleteMappingsRequest extends BearerRequest {
    public String deviceId;

    public DeleteMappingsRequest(Context context, String deviceId) {
        // deviceId sits between /device/watches/ and /mapping, and a null id becomes "null".
        super(context, HTTPMethod.DELETE, String.format("/device/watches/%s/mapping", deviceId));
        this.deviceId = deviceId;
    }
}
