/*
 * Takes no parameters: the path is fixed, and each call to initResponse returns a new firmware
 * list response to be filled.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.response.firmware.MFFirmwareListResponse;

/**
 * Lists the firmware the server offers: GET of /firmwares, read into MFFirmwareListResponse.
 */
public class FirmwareListRequest extends BearerRequest {

    public FirmwareListRequest(Context context) {
        super(context, HTTPMethod.GET, "/firmwares");
    }

    @Override
    public MFResponse initResponse() {
        return new MFFirmwareListResponse();
    }
}
