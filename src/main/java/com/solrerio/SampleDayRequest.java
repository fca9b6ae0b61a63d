package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;
import com.portfolio.platform.response.fitness.MFSampleDayByRangeResponse;

/**
 * Downloads the fitness days from startDate to endDate: GET of /fitness/sample-days.
 */
public class SampleDayRequest extends MFBaseRequest {
    public final String startDate;
    public final String endDate;

    public SampleDayRequest(Context context, String startDate, String endDate) {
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
        return String.format("/fitness/sample-days?startDate=%s&endDate=%s", startDate, endDate);
    }

    @Override
    public Object initJsonData() {
        return null;
    }

    @Override
    public MFResponse initResponse() {
        return new MFSampleDayByRangeResponse();
    }

    @Override
    public String toString() {
        return "SampleDayRequest{startDate=" + startDate + ", endDate=" + endDate + "}";
    }
}
