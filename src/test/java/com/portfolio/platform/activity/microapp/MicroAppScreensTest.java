/*
 * Runs the weather and commute settings screens under Robolectric. Each test calls a screen's
 * start method from a fragment hosted in a bare FragmentActivity, reads the resulting intent back
 * from the host's shadow, and builds the screen from that intent. setUp signs a user up and pairs
 * a watch through WatchTestSupport before any screen opens. tearDown clears PlacesDirectory and
 * stops the support, so places and watch state do not carry into the next test. Asynchronous work
 * is advanced either by idling the main looper or by polling with WatchTestSupport.waitUntil.
 */
package com.portfolio.platform.activity.microapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.EditText;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.common.enums.Gesture;
import com.portfolio.platform.WatchTestSupport;
import com.portfolio.platform.activity.microapp.commute.CommuteActivity;
import com.portfolio.platform.activity.microapp.weather.WeatherActivity;
import com.solrerio.GoogleApiClient;
import com.solrerio.PlacesDirectory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The weather and commute settings screens open from the intents their start methods send for a
 * button gesture, each with its own layout and an injected presenter; the weather screen's Set puts
 * its settings on the button.
 */
@RunWith(RobolectricTestRunner.class)
public class MicroAppScreensTest {
    private WatchTestSupport support;
    private FragmentActivity host;
    /**
     * The start methods take a fragment, and a fragment's startActivityForResult goes through its
     * host activity, which is why started() reads intents from host's shadow.
     */
    private Fragment caller;

    @Before
    public void setUp() throws Exception {
        support = new WatchTestSupport();
        support.signUp("microapp@example.com");
        support.pair();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        caller = new Fragment();
        // commitNow attaches the fragment synchronously, so caller is already added to host when a
        // test calls a start method.
        host.getSupportFragmentManager().beginTransaction().add(caller, "caller").commitNow();
    }

    @After
    public void tearDown() {
        PlacesDirectory.clear();
        support.stop();
    }

    /**
     * Builds the extras every start call in this class passes: the button-2 press gesture under
     * "gesture" and an "extraInfo" string.
     */
    private static Bundle gesture() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("gesture", Gesture.SAM_BT2_PRESSED);
        bundle.putString("extraInfo", "");
        return bundle;
    }

    /**
     * Pops the next intent started for a result from host and checks that it targets the expected
     * class. Each start call queues one intent, so a test that starts two screens must pop them in
     * the same order.
     */
    private Intent started(Class<?> type) {
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void weatherSettingsOpen() {
        WeatherActivity.start(caller, gesture(), 3001);
        WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class, started(WeatherActivity.class)).setup().get();
        // Runs work the screen posted during setup before the checks below.
        shadowOf(Looper.getMainLooper()).idle();

        // A non-null presenter after setup shows it was injected; the checkbox shows the weather
        // layout was inflated.
        assertNotNull(activity.presenter);
        assertNotNull(activity.findViewById(R.id.min_cb));
    }

    @Test
    public void weatherSetWithALocationKnownSavesTheMappingOnWatchAndServer() {
        support.locate(48.85, 2.35);
        PlacesDirectory.addPlace("paris", "Paris", 48.85, 2.35);
        WeatherActivity.start(caller, gesture(), 3001);
        final WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class, started(WeatherActivity.class)).setup().get();
        // The settings come from the store before the location client has reached Play services.
        long end = System.currentTimeMillis() + 10000;
        // The settings arrive asynchronously, so each pass idles the main looper to deliver them.
        // The loop gives up after 10 s of wall-clock time, and a null result then makes the check
        // below fail.
        while (activity.presenter.getSettings() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Advancing the looper clock by CONNECT_DELAY_MS runs the client's delayed connect, so the
        // fix set by support.locate above (48.85, 2.35) reaches the settings.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GoogleApiClient.CONNECT_DELAY_MS));
        assertEquals(48.85, activity.presenter.getSettings().getLatLng().latitude, 1e-9);

        ((EditText) activity.findViewById(R.id.autocomplete_places)).setText("Par");
        // Typing "Par" starts autocompletion; the wait ends once the adapter holds at least one
        // suggestion, here the Paris place added to PlacesDirectory.
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                return activity.weatherFragment.placesAdapter.getCount() > 0;
            }
        }, 10);
        // Calls the fragment's item handler directly, with null views, to pick position 0, the
        // first suggestion.
        activity.weatherFragment.onItemClick(null, null, 0, 0);
        // Set saves the mapping and then closes the screen, so the wait below, with its longer
        // limit of 30, covers the watch and server round trips.
        activity.findViewById(R.id.set_btn).performClick();
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                return activity.isFinishing();
            }
        }, 30);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Object[] onWatch = support.watch.mappingOf(Gesture.SAM_BT2_PRESSED.getValue());
        // The watch's mapping for the gesture holds the number passed to start (3001) first, and a
        // text naming the chosen place second.
        assertEquals(3001, onWatch[0]);
        assertTrue(((String) onWatch[1]).contains("Paris"));
        // The server's action for the same gesture must be that same number, so watch and server
        // agree.
        assertEquals(Integer.valueOf(3001), WatchTestSupport.actionOn(support.mappingsOnServer(), Gesture.SAM_BT2_PRESSED));
    }

    @Test
    public void weatherTakesAFixThatArrivesAfterTheLocationClientConnects() {
        // Location is on, but the phone has no fix yet when the screen opens.
        shadowOf((LocationManager) support.app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        WeatherActivity.start(caller, gesture(), 3001);
        WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class, started(WeatherActivity.class)).setup().get();
        long end = System.currentTimeMillis() + 10000;
        while (activity.presenter.getSettings() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GoogleApiClient.CONNECT_DELAY_MS));
        // With the GPS provider enabled but no fix, latLng is still null after the client has
        // connected.
        assertNull(activity.presenter.getSettings().getLatLng());

        // The fix arrives after the client connected; one idle delivers it, and the settings take
        // it without reopening the screen.
        support.locate(48.85, 2.35);
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(activity.presenter.getSettings().getLatLng());
        assertEquals(48.85, activity.presenter.getSettings().getLatLng().latitude, 1e-9);
    }

    @Test
    public void commuteSettingsOpen() {
        CommuteActivity.start(caller, gesture(), 3005);
        CommuteActivity activity = Robolectric.buildActivity(CommuteActivity.class, started(CommuteActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(activity.presenter);
        assertNotNull(activity.findViewById(R.id.eta_cb));
    }

    @Test
    public void weatherAndCommuteSettingsSurviveARotationWithTheirOneScreen() {
        WeatherActivity.start(caller, gesture(), 3001);
        ActivityController<WeatherActivity> weather = Robolectric.buildActivity(WeatherActivity.class, started(WeatherActivity.class)).setup();
        CommuteActivity.start(caller, gesture(), 3005);
        ActivityController<CommuteActivity> commute = Robolectric.buildActivity(CommuteActivity.class, started(CommuteActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // recreate destroys and rebuilds each activity as a rotation would; a fragment count of 1
        // afterwards shows the restored fragment was not added a second time.
        weather.recreate();
        commute.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, weather.get().getSupportFragmentManager().getFragments().size());
        assertNotNull(weather.get().findViewById(R.id.min_cb));
        assertEquals(1, commute.get().getSupportFragmentManager().getFragments().size());
        assertNotNull(commute.get().findViewById(R.id.eta_cb));
    }
}
