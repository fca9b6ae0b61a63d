package com.solrerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFLoginResponse;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.network.server.ApiServer;
import com.evlaria.frameworks.profile.request.MFSignUpRequest;
import com.evlaria.frameworks.profile.utils.MFProfileUtils;
import com.google.android.gms.maps.model.LatLng;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.model.microapp.weather.Weather;
import com.portfolio.platform.model.microapp.weather.WeatherSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The weather micro app asks the API for the weather at a place, in the unit the user picked. */
@RunWith(RobolectricTestRunner.class)
public class WeatherUseCaseTest {
    private ApiServer server;
    private PortfolioApp app;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        app = (PortfolioApp) RuntimeEnvironment.getApplication();
        MFProfileUtils.getInstance().initBaseUrl(app, server.start());
        final MFResponse[] session = new MFResponse[1];
        MFNetwork.getInstance(app).execute(new MFSignUpRequest(app, "weather@example.com", "secret-pass"), new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                session[0] = response;
            }

            @Override
            public void onFail(int errorCode, MFResponse response) {
                fail("sign up failed: " + errorCode);
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (session[0] == null) {
            waitLoop(end);
        }
        MFProfileUtils.getInstance().setUserAccessToken(app, ((MFLoginResponse) session[0]).getProfile().getAccessToken());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void weatherRequestIsAnsweredInTheAskedUnit() {
        server.weather.report(48.85, 2.35, 20, 12, 25);
        server.weather.report(35.68, 139.69, 30, 27, 33);

        Weather weather = ask(new LatLng(48.86, 2.34), WeatherSettings.TEMP_UNIT.FARIENHEIT);

        assertEquals(68f, weather.getTemperature().getCurrently(), 0.01f);
        assertEquals(53.6f, weather.getTemperature().getMin(), 0.01f);
        assertEquals(77f, weather.getTemperature().getMax(), 0.01f);
    }

    @Test
    public void noWeatherIsAnError() {
        assertNull(ask(new LatLng(48.86, 2.34), WeatherSettings.TEMP_UNIT.CELSIUS));
    }

    /** The weather answered, or null when the use case reported an error. */
    private Weather ask(LatLng place, WeatherSettings.TEMP_UNIT unit) {
        final Object[] result = new Object[1];
        WeatherUseCase useCase = new WeatherUseCase(app);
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
        long end = System.currentTimeMillis() + 10000;
        while (result[0] == null) {
            waitLoop(end);
        }
        return result[0] instanceof Weather ? (Weather) result[0] : null;
    }

    private void waitLoop(long end) {
        if (System.currentTimeMillis() > end) {
            fail("no answer in time");
        }
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(2);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
