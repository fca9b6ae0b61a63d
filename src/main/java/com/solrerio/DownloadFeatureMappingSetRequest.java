/*
 * Builds a GET request for the featured link-function mapping sets of one device, with the device
 * id placed in the path, and parses the reply into a response object for that same device.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.response.link.favorite.MFGetFeaturedFavoriteMappingSetResponse;

/**
 * Reads the featured button mapping sets offered for a watch: GET of /device-
 * settings/{serial}/featuredLinkFunctions.
 */
public class DownloadFeatureMappingSetRequest extends BearerRequest {
    public String deviceId;

    public DownloadFeatureMappingSetRequest(Context context, String deviceId) {
        // String.format inserts the id as given, without URL encoding.
        super(context, HTTPMethod.GET, String.format("/device-settings/%s/featuredLinkFunctions", deviceId));
        this.deviceId = deviceId;
    }

    @Override
    public MFResponse initResponse() {
        // A new response is made per request with the stored id, so the parsed result is tied to
        // this device.
        return new MFGetFeaturedFavoriteMappingSetResponse(deviceId);
    }
}
