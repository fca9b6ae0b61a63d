/*
 * Authenticated request with a fixed method and path and no parameters; initResponse() returns a
 * new watch-list response object on each call.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.response.device.MFGetWatchListResponse;

/**
 * Lists the user's watches: GET of /device/watches, read into MFGetWatchListResponse.
 */
public class GetWatchListRequest extends BearerRequest {

    public GetWatchListRequest(Context context) {
        super(context, HTTPMethod.GET, "/device/watches");
    }

    @Override
    public MFResponse initResponse() {
        return new MFGetWatchListResponse();
    }
}
