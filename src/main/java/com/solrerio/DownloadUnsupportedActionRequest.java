/*
 * Builds a GET request listing the link actions one device does not support, with the device id in
 * the path, and parses the reply into a response object for that device.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.response.link.favorite.MFGetUnsupportedActionResponse;

/**
 * Reads which link actions a watch does not support: GET of /device-
 * settings/{serial}/unsupportedActions.
 */
public class DownloadUnsupportedActionRequest extends BearerRequest {
    public String deviceId;

    public DownloadUnsupportedActionRequest(Context context, String deviceId) {
        // The id is inserted as given, without URL encoding.
        super(context, HTTPMethod.GET, String.format("/device-settings/%s/unsupportedActions", deviceId));
        this.deviceId = deviceId;
    }

    @Override
    public MFResponse initResponse() {
        // Each request builds its own response carrying the stored id.
        return new MFGetUnsupportedActionResponse(deviceId);
    }
}
