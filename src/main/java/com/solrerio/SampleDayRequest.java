/*
 * Requests fitness sample days for a date range, passing the path and the dates to
 * DateRangeRequest, and parses the reply into an MFSampleDayByRangeResponse.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.response.fitness.MFSampleDayByRangeResponse;

/**
 * Downloads the fitness days from startDate to endDate: GET of /fitness/sample-days.
 */
public class SampleDayRequest extends DateRangeRequest {

    public SampleDayRequest(Context context, String startDate, String endDate) {
        super(context, "/fitness/sample-days", startDate, endDate);
    }

    @Override
    public MFResponse initResponse() {
        return new MFSampleDayByRangeResponse();
    }
}
