package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;
import com.portfolio.platform.response.sleep.MFGetSleepDayListResponse;

/**
 * Downloads the sleep days from startDate to endDate: GET of /night/sleep/days.
 */
public class SleepDayRequest extends MFBaseRequest {
    public final String startDate;
    public final String endDate;

    public SleepDayRequest(Context context, String startDate, String endDate) {
        super(context);
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    @Override
    public MFConfiguration initConfiguration() {
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(this.context);
    }

    @Override
    public HTTPMethod initHttpMethod() {
        return HTTPMethod.GET;
    }

    @Override
    public String initApiMethod() {
        return String.format("/night/sleep/days?startDate=%s&endDate=%s", startDate, endDate);
    }

    @Override
    public Object initJsonData() {
        return null;
    }

    @Override
    public MFResponse initResponse() {
        return new MFGetSleepDayListResponse();
    }

    @Override
    public String toString() {
        return "SleepDayRequest{startDate=" + startDate + ", endDate=" + endDate + "}";
    }
}
