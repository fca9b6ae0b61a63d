/*
 * A GET whose path is the date text put into the template; the date is also kept on the request,
 * and initResponse supplies an MFGetSleepDayResponse for the reply.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.response.sleep.MFGetSleepDayResponse;

/**
 * Reads the sleep day of one date (yyyy-MM-dd): GET of /night/sleep/days/{date}; 404 when the
 * user has no sleep that day.
 */
public class SleepSummaryRequest extends BearerRequest {
    public final String date;

    public SleepSummaryRequest(Context context, String date) {
        // String.format inserts the text unchanged and unchecked, so the caller must already pass
        // yyyy-MM-dd.
        super(context, HTTPMethod.GET, String.format("/night/sleep/days/%s", date));
        this.date = date;
    }

    @Override
    public MFResponse initResponse() {
        return new MFGetSleepDayResponse();
    }
}
