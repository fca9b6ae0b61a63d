package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;
import com.portfolio.platform.response.sleep.MFGetSleepSessionsListResponse;

/**
 * Downloads one page (offset, limit) of the sleep sessions from startDate to endDate: GET of /night/sleep/sessions.
 */
public class SleepSessionRequest extends MFBaseRequest {
    public final String startDate;
    public final String endDate;
    public final int offset;
    public final int limit;

    public SleepSessionRequest(Context context, String startDate, String endDate, int offset, int limit) {
        super(context);
        this.startDate = startDate;
        this.endDate = endDate;
        this.offset = offset;
        this.limit = limit;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getOffset() {
        return offset;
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
        return String.format("/night/sleep/sessions?startDate=%s&endDate=%s&offset=%s&limit=%s", startDate, endDate, offset, limit);
    }

    @Override
    public Object initJsonData() {
        return null;
    }

    @Override
    public MFResponse initResponse() {
        return new MFGetSleepSessionsListResponse();
    }

    @Override
    public String toString() {
        return "SleepSessionRequest{startDate=" + startDate + ", endDate=" + endDate + ", offset=" + offset + "}";
    }
}
