package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;
import com.portfolio.platform.response.sleep.MFGetSleepDayResponse;

/**
 * Reads the sleep day of one date (yyyy-MM-dd): GET of /night/sleep/days/{date}; 404 when the
 * user has no sleep that day.
 */
public class SleepSummaryRequest extends MFBaseRequest {
    public final String date;

    public SleepSummaryRequest(Context context, String date) {
        super(context);
        this.date = date;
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
        return String.format("/night/sleep/days/%s", date);
    }

    @Override
    public Object initJsonData() {
        return null;
    }

    @Override
    public MFResponse initResponse() {
        return new MFGetSleepDayResponse();
    }
}
