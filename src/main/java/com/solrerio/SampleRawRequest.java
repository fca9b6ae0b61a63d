/*
 * Requests one page of raw fitness samples for a date range; the path, dates, offset and limit go
 * to PagedDateRangeRequest, and the reply is parsed as an MFSampleRawByRangeResponse.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.response.fitness.MFSampleRawByRangeResponse;

/**
 * Downloads one page (offset, limit) of the raw fitness samples from startDate to endDate: GET of /fitness/samples.
 */
public class SampleRawRequest extends PagedDateRangeRequest {

    public SampleRawRequest(Context context, String startDate, String endDate, int offset, int limit) {
        super(context, "/fitness/samples", startDate, endDate, offset, limit);
    }

    @Override
    public MFResponse initResponse() {
        return new MFSampleRawByRangeResponse();
    }
}
