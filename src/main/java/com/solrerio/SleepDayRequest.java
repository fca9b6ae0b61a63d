/*
 * Supplies only the path and the reply type. The date-range query handling comes from
 * DateRangeRequest, and replies are parsed as MFGetSleepDayListResponse.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.response.sleep.MFGetSleepDayListResponse;

/**
 * Downloads the sleep days from startDate to endDate: GET of /night/sleep/days.
 */
public class SleepDayRequest extends DateRangeRequest {

    public SleepDayRequest(Context context, String startDate, String endDate) {
        super(context, "/night/sleep/days", startDate, endDate);
    }

    @Override
    public MFResponse initResponse() {
        return new MFGetSleepDayListResponse();
    }
}
