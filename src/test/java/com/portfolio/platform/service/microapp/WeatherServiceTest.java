/*
 * Robolectric tests that drive the weather micro app service against the support harness's fake
 * server and simulated watch. Before each test, setUp builds a fresh harness, signs a user up,
 * pairs a watch and turns GPS on. The answer helper puts the button settings into a request intent
 * as JSON, runs the service's create and start calls by hand, and polls until the service stops
 * itself. Each test then reads the degrees the watch recorded for its two hands. A test that wants
 * weather must set the server's report before calling answer, because the service asks the server
 * while it runs.
 */
package com.portfolio.platform.service.microapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.google.android.gms.maps.model.LatLng;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.WatchTestSupport;
import com.portfolio.platform.model.microapp.weather.WeatherSettings;
import com.solrerio.GsonConverter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The weather micro app answers the watch's request: it asks the API replacement for the weather
 * at the place in the button's settings and turns the watch hands to the temperature.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherServiceTest {
    /**
     * Holds the app, the fake server and the watch; setUp replaces it before every test and
     * tearDown stops it.
     */
    private WatchTestSupport support;

    @Before
    public void setUp() throws Exception {
        support = new WatchTestSupport();
        support.signUp("weather-service@example.com");
        // Sign up comes before pairing here, and the hand degrees the tests read come from this
        // paired watch.
        support.pair();
        // The service goes on only where the phone has a usable location provider.
        shadowOf((LocationManager) support.app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        support.stop();
    }

    /**
     * Runs one request for a fixed place and returns only after the service has stopped itself, so
     * the hands hold their final positions when it returns.
     */
    private WeatherService answer(WeatherSettings.TEMP_UNIT unit, WeatherSettings.DISPLAY_FORMAT format) {
        WeatherSettings settings = new WeatherSettings();
        // With current location off, the service uses the LatLng below and not the device's
        // position.
        settings.setIsUseCurrentLocation(false);
        settings.setLatLng(new LatLng(48.86, 2.34));
        settings.setTempUnit(unit);
        settings.setDisplayFormat(format);
        // The settings travel to the service as JSON under "extra_info".
        Intent request = new Intent(support.app, WeatherService.class).putExtra("extra_info", new GsonConverter().toJson(settings));
        // The system delivers create and start together, before the location client connects.
        final WeatherService service = Robolectric.buildService(WeatherService.class, request).get();
        service.onCreate();
        service.onStartCommand(request, 0, 1);
        // Stopping itself is how the service signals that it has finished, so that is what the
        // helper waits for, up to the 30 given to waitUntil.
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                return shadowOf(service).isStoppedBySelf();
            }
        }, 30);
        return service;
    }

    @Test
    public void currentTemperatureIsShownOnTheHands() {
        // The numbers after the place are the current, minimum and maximum in °C, as the range
        // test's comment reads them. The report is at 48.85, 2.35, near but not equal to the
        // helper's 48.86, 2.34, and the test still expects a result.
        support.server.weather.report(48.85, 2.35, 20, 12, 25);
        answer(WeatherSettings.TEMP_UNIT.CELSIUS, WeatherSettings.DISPLAY_FORMAT.CURRENT_TEMP);

        // 20 °C at 6 degrees a degree on this face, on both hands.
        assertEquals(120, support.watch.handDegrees[0]);
        assertEquals(120, support.watch.handDegrees[1]);
        // The same degrees are also kept in PortfolioApp's static lastWeatherDegrees.
        assertArrayEquals(new int[]{120, 120}, PortfolioApp.lastWeatherDegrees);
    }

    @Test
    public void rangeInFahrenheitPutsMinimumOnHourAndMaximumOnMinuteHand() {
        support.server.weather.report(48.85, 2.35, 20, 12, 25);
        answer(WeatherSettings.TEMP_UNIT.FARIENHEIT, WeatherSettings.DISPLAY_FORMAT.RANGE);

        // 12 °C is 53.6 °F and 25 °C is 77 °F, at 3 degrees a degree Fahrenheit.
        assertEquals(160, support.watch.handDegrees[0]);
        // 53.6 × 3 = 160.8 yields 160, so the fraction is dropped and not rounded. 77 × 3 = 231
        // exactly.
        assertEquals(231, support.watch.handDegrees[1]);
    }

    @Test
    public void noWeatherForThePlaceEndsWithoutMovingTheHands() {
        // No report is set, so the server has no weather for the place; the service still stops
        // itself, and both hands stay at 0.
        answer(WeatherSettings.TEMP_UNIT.CELSIUS, WeatherSettings.DISPLAY_FORMAT.CURRENT_TEMP);

        assertEquals(0, support.watch.handDegrees[0]);
        assertEquals(0, support.watch.handDegrees[1]);
    }
}
