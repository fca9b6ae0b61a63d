package com.solrerio;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.remote.APIClient;
import com.portfolio.platform.model.microapp.weather.Weather;
import com.portfolio.platform.model.microapp.weather.WeatherSettings;
import com.portfolio.platform.response.microapp.MFWeatherResponse;

/**
 * Fetches the weather for a location and temperature unit from the server.
 */
public class WeatherUseCase extends UseCase<WeatherUseCase.WeatherRequestValues, WeatherUseCase.WeatherResponseValue, UseCase.ErrorValue>
{
  public static final String TAG = "zq1";
  public Context context;

  public WeatherUseCase(PortfolioApp portfolioApp)
  {
    this.context = portfolioApp;
  }

  @Override
  public void executeUseCase(WeatherRequestValues requestValues)
  {
    MFLogger.d(TAG, "executeUseCase");
    MFNetwork.MFServerResultCallback callback = new MFNetwork.MFServerResultCallback()
    {
      @Override
      public void onFail(int code, MFResponse response)
      {
        // Failures report a null error value, so error handlers must accept null.
        WeatherUseCase.this.getUseCaseCallback().onError(null);
      }

      @Override
      public void onSuccess(MFResponse response)
      {
        // The callback assumes the response is an MFWeatherResponse; any other type throws
        // ClassCastException.
        MFWeatherResponse weatherResponse = (MFWeatherResponse)response;
        MFLogger.d(WeatherUseCase.TAG, "onSuccess" + weatherResponse.getWeather());
        WeatherUseCase.this.getUseCaseCallback().onSuccess(new WeatherResponseValue(weatherResponse.getWeather()));
      }
    };
    // The unit is sent as its value code, not as the enum itself.
    APIClient.Weather.getWeather(this.context, requestValues.getLatLng(), requestValues.getTempUnit().getValue(), callback);
  }

  public static final class WeatherRequestValues
    implements UseCase.RequestValues
  {
    public LatLng latLng;
    public final WeatherSettings.TEMP_UNIT tempUnit;

    /**
     * Both location and unit are required; null fails here before any request is made.
     */
    public WeatherRequestValues(LatLng latLng, WeatherSettings.TEMP_UNIT tempUnit)
    {
      this.latLng = Preconditions2.checkNotNull(latLng);
      this.tempUnit = Preconditions2.checkNotNull(tempUnit);
    }

    public LatLng getLatLng()
    {
      return this.latLng;
    }

    public WeatherSettings.TEMP_UNIT getTempUnit()
    {
      return this.tempUnit;
    }
  }

  public static final class WeatherResponseValue
    implements UseCase.ResponseValue
  {
    public final Weather weather;

    public WeatherResponseValue(Weather weather)
    {
      this.weather = weather;
    }

    public Weather getWeather()
    {
      return this.weather;
    }
  }
}
