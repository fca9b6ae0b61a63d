package com.portfolio.platform.response.fitness;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.helper.GsonConverterShortDateTime;
import com.portfolio.platform.model.FitnessDayData;

import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONArray;

public class MFSampleDayByRangeResponse extends MFResponse {
    public List<FitnessDayData> sampleDays;

    public List<FitnessDayData> getSampleDays() {
        return sampleDays;
    }

    @Override
    public void parse(final JSONArray jsonArray) {
        super.parse(jsonArray);
        GsonBuilder gsonBuilderFactory = new GsonBuilder();
        gsonBuilderFactory.registerTypeAdapter(DateTime.class, new GsonConverterShortDateTime());
        // The anonymous subclass keeps the generic element type, so Gson builds FitnessDayData
        // items rather than untyped maps.
        java.lang.reflect.Type sampleDayType = new TypeToken<List<FitnessDayData>>(){}.getType();
        sampleDays = gsonBuilderFactory.create().fromJson(jsonArray.toString(), sampleDayType);
    }
}
