/*
 * A GET with no body and no parameters; the subclass only supplies the path and, through
 * initResponse, the MFSleepStatisticRespond object the reply is read into.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.response.sleep.MFSleepStatisticRespond;

/**
 * Reads the user's sleep statistic (average sleep minutes): GET of /night/sleep/statistic.
 */
public class SleepStatisticRequest extends BearerRequest {

    public SleepStatisticRequest(Context context) {
        super(context, HTTPMethod.GET, "/night/sleep/statistic");
    }

    @Override
    public MFResponse initResponse() {
        return new MFSleepStatisticRespond();
    }
}
