/*
 * Builds its path from the serial at construction and keeps the serial in a field; initResponse()
 * supplies the matching response type.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.response.device.MFGetWatchResponse;

/**
 * Reads one watch with its owner: GET of /device/watches/{serial}, read into MFGetWatchResponse.
 */
public class GetWatchRequest extends BearerRequest {
    public final String serial;

    public GetWatchRequest(Context context, String serial) {
        // %s inserts the serial as given, with no encoding; for example "AB12" gives
        // /device/watches/AB12, and a null serial gives /device/watches/null.
        super(context, HTTPMethod.GET, String.format("/device/watches/%s", serial));
        this.serial = serial;
    }

    @Override
    public MFResponse initResponse() {
        return new MFGetWatchResponse();
    }
}
