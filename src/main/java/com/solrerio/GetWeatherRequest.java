package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;
import com.portfolio.platform.response.microapp.MFWeatherResponse;

public class GetWeatherRequest extends MFBaseRequest {

    public String temperatureUnit;
    public double latitude;
    public double longitude;

    public GetWeatherRequest(Context context, double latitude, double longitude, String temperatureUnit) {
        super(context);
        this.latitude = latitude;
        this.longitude = longitude;
        this.temperatureUnit = temperatureUnit;
    }

    @Override
    public String initApiMethod() {
        // String.valueOf always writes a dot decimal. For example, 10.5, -3.25, "C" gives
        // "/weather-micro-app?lat=10.5&lng=-3.25&temperatureUnit=C".
        return String.format("/weather-micro-app?lat=%s&lng=%s&temperatureUnit=%s", String.valueOf(latitude), String.valueOf(longitude), temperatureUnit);
    }

    @Override
    public MFConfiguration initConfiguration() {
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(context);
    }

    @Override
    public HTTPMethod initHttpMethod() {
        return HTTPMethod.GET;
    }

    @Override
    public MFResponse initResponse() {
        return new MFWeatherResponse();
    }

    @Override
    public Object initJsonData() {
        // A GET request with no body.
        return null;
    }
}
