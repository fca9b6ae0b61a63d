/*
 * Supplies only the path and the MFGetSleepSessionsListResponse reply type. The date range, offset
 * and limit are handed to PagedDateRangeRequest unchanged.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.response.sleep.MFGetSleepSessionsListResponse;

/**
 * Downloads one page (offset, limit) of the sleep sessions from startDate to endDate: GET of /night/sleep/sessions.
 */
public class SleepSessionRequest extends PagedDateRangeRequest {

    public SleepSessionRequest(Context context, String startDate, String endDate, int offset, int limit) {
        super(context, "/night/sleep/sessions", startDate, endDate, offset, limit);
    }

    @Override
    public MFResponse initResponse() {
        return new MFGetSleepSessionsListResponse();
    }
}
