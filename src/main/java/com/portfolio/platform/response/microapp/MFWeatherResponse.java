package com.portfolio.platform.response.microapp;

import com.google.gson.GsonBuilder;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.helper.GsonConvertDateTime;
import com.portfolio.platform.model.microapp.weather.Weather;

import org.joda.time.DateTime;
import org.json.JSONObject;

/**
 * Holds the weather parsed from a response body. mWeather stays null until parse succeeds, and
 * also stays null or keeps its old value when parsing fails.
 */
public class MFWeatherResponse extends MFResponse {

    public static final String TAG = MFWeatherResponse.class.getName();
    public Weather mWeather;

    public MFWeatherResponse() {
        super();
    }

    public Weather getWeather() {
        return mWeather;
    }


    @Override
    public void parse(JSONObject json) {
        super.parse(json);

        MFLogger.d(TAG, "Inside " + TAG + ".parse - requestId=" + requestId + ", json=" + json);

        try {
            // Date Time Parser
            GsonBuilder factory = new GsonBuilder();
            // DateTime fields need this adapter. Without it the plain Gson build has no rule for
            // DateTime and parsing the weather would fail.
            factory.registerTypeAdapter(DateTime.class, new GsonConvertDateTime());

            mWeather = factory.create().fromJson(json.toString(), Weather.class);

            MFLogger.d(TAG, "parse mWeather=" + mWeather);
        } catch (Exception e) {
            MFLogger.e(TAG, "parse error=" + e.toString());
        }

    }

}
