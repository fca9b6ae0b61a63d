/*
 * Runs WeatherUseCase against the test API server from ApiServerTestBase after signing up a user.
 * ask wires a callback that stores either the Weather or an error marker in a one-slot array,
 * executes the use case, and waits on that slot with OnboardingTestSupport.waitFor.
 */
package com.solrerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.android.gms.maps.model.LatLng;
import com.portfolio.platform.ApiServerTestBase;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.OnboardingTestSupport;
import com.portfolio.platform.model.microapp.weather.Weather;
import com.portfolio.platform.model.microapp.weather.WeatherSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The weather micro app asks the API for the weather at a place, in the unit the user picked. */
@RunWith(RobolectricTestRunner.class)
public class WeatherUseCaseTest extends ApiServerTestBase {
    @Before
    public void setUp() {
        signUp("weather@example.com");
    }

    @Test
    public void weatherRequestIsAnsweredInTheAskedUnit() {
        // Two places are reported in Celsius, and the asked point lies near the first. 20, 12 and
        // 25 °C become 68, 53.6 and 77 °F by F = C × 9/5 + 32; for example, 12 × 1.8 + 32 = 53.6.
        server.weather.report(48.85, 2.35, 20, 12, 25);
        server.weather.report(35.68, 139.69, 30, 27, 33);

        Weather weather = ask(new LatLng(48.86, 2.34), WeatherSettings.TEMP_UNIT.FARIENHEIT);

        assertEquals(68f, weather.getTemperature().getCurrently(), 0.01f);
        assertEquals(53.6f, weather.getTemperature().getMin(), 0.01f);
        assertEquals(77f, weather.getTemperature().getMax(), 0.01f);
    }

    @Test
    public void noWeatherIsAnError() {
        // With no report on the server the use case reports an error, and ask turns that into
        // null.
        assertNull(ask(new LatLng(48.86, 2.34), WeatherSettings.TEMP_UNIT.CELSIUS));
    }

    /** The weather answered, or null when the use case reported an error. */
    private Weather ask(LatLng place, WeatherSettings.TEMP_UNIT unit) {
        // An array, so the anonymous callback can write to it; the slot holds either a Weather or
        // the error string.
        final Object[] result = new Object[1];
        WeatherUseCase useCase = new WeatherUseCase((PortfolioApp) context);
        useCase.setUseCaseCallback(new UseCase.UseCaseCallback<WeatherUseCase.WeatherResponseValue, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(WeatherUseCase.WeatherResponseValue response) {
                result[0] = response.getWeather();
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {
                result[0] = "error";
            }
        });
        useCase.executeUseCase(new WeatherUseCase.WeatherRequestValues(place, unit));
        OnboardingTestSupport.waitFor(result, "no answer in time");
        // Anything but a Weather, including the error string, becomes null.
        return result[0] instanceof Weather ? (Weather) result[0] : null;
    }
}
