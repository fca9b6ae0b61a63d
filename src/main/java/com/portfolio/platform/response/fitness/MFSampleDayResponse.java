package com.portfolio.platform.response.fitness;

import com.google.gson.GsonBuilder;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.helper.GsonConverterShortDateTime;
import com.portfolio.platform.model.FitnessDayData;

import org.joda.time.DateTime;
import org.json.JSONObject;

public class MFSampleDayResponse extends MFResponse {
    public FitnessDayData sampleDay;

    public FitnessDayData getSampleDayData() {
        return sampleDay;
    }

    @Override
    public void parse(final JSONObject json) {
        super.parse(json);
        GsonBuilder gsonBuilderFactory = new GsonBuilder();
        gsonBuilderFactory.registerTypeAdapter(DateTime.class, new GsonConverterShortDateTime());
        sampleDay = gsonBuilderFactory.create().fromJson(json.toString(), FitnessDayData.class);
    }
}
