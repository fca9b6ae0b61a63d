/*
 * Covers the second-time-zone flow end to end. pick() opens the add screen from a bare launcher
 * activity, waits for the zone list to load, types a city, clicks the entry whose city name
 * matches, and waits for the screen to finish with RESULT_OK. onServer() reads the zones back
 * through MFNetwork with the app's own request, and the dashboard screen is built directly to
 * check what it lists and its synced label. Each test signs up and pairs in setUp and stops the
 * support in tearDown. The shadow declared below makes getCurrentFocus answer from the activity's
 * window.
 */
package com.portfolio.platform.activity.secondtimezone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.emporioarmani.connected.R;
import com.portfolio.platform.WatchTestSupport;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.model.SecondTimezone;
import com.portfolio.platform.response.secondTimezone.MFListSecondTimezoneResponse;
import com.solrerio.AppDataProvider;
import com.solrerio.GetSecondTimezonesRequest;
import com.solrerio.SecondTimezoneEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * A user picks a second time zone, then another: the last one is the one zone kept, in the app and on
 * the server, and the dashboard shows it.
 */
@RunWith(RobolectricTestRunner.class)
// Instrumenting one more class gives the test a sandbox of its own: a sandbox caches which shadow
// each activity class takes, and one shared with other tests would keep the plain ShadowActivity.
@Config(shadows = SecondTimeZoneAddActivityTest.ShadowWindowFocusActivity.class,
        instrumentedPackages = "com.portfolio.platform.activity.secondtimezone.SecondTimeZoneDashboardActivity")
public class SecondTimeZoneAddActivityTest {
    /**
     * On a device an activity's focused view is its window's; Robolectric's activity keeps its own,
     * empty unless a test sets it, and the screen reads it in onCreate.
     */
    @Implements(Activity.class)
    public static class ShadowWindowFocusActivity extends ShadowActivity {
        /**
         * The activity instance this shadow belongs to, injected by Robolectric.
         */
        @RealObject
        private Activity realActivity;

        @Implementation
        protected View getCurrentFocus() {
            // Before the activity has a window this returns null; after that it returns the
            // window's focused view, which may itself be null.
            return realActivity.getWindow() == null ? null : realActivity.getWindow().getCurrentFocus();
        }
    }

    private WatchTestSupport support;
    private Activity launcher;

    @Before
    public void setUp() throws Exception {
        support = new WatchTestSupport();
        support.signUp("zone@example.com");
        support.pair();
        // The launcher only supplies a context whose started intents can be read back from its
        // shadow.
        launcher = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        support.stop();
    }

    /** Opens the add screen, searches the city and picks it; waits until the screen closed. */
    private void pick(String city) {
        SecondTimeZoneAddActivity.start(launcher);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        final SecondTimeZoneAddActivity add = Robolectric.buildActivity(SecondTimeZoneAddActivity.class, intent).setup().get();
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                // Both null and empty are checked, since the adapter may not have received its
                // list yet when polling starts.
                return add.adapter.getAllItems() != null && !add.adapter.getAllItems().isEmpty();
            }
        }, 10);

        ((EditText) add.findViewById(R.id.et_city_name)).setText(city);
        // Scans the items left after the text change, which can differ from getAllItems(). If
        // several share the name the last one wins; if none matches, position stays -1 and the
        // assertion below fails.
        int position = -1;
        for (int i = 0; i < add.adapter.getItems().size(); i++) {
            if (city.equals(add.adapter.getItems().get(i).getTimezoneCityName())) {
                position = i;
            }
        }
        assertTrue(position >= 0);
        // Selecting the zone saves it and closes the screen; the wait below allows up to 30 for
        // that round trip.
        add.onItemClick(position);
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                return add.isFinishing();
            }
        }, 30);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
    }

    /** The second time zones the API replacement holds, read as the app reads them. */
    private List<SecondTimezone> onServer() {
        // Final locals let the anonymous callback fill them; the one-element array serves as a
        // mutable answered flag.
        final List<SecondTimezone> zones = new ArrayList<>();
        final boolean[] answered = {false};
        MFNetwork.getInstance(support.app).execute(new GetSecondTimezonesRequest(support.app), new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                zones.addAll(((MFListSecondTimezoneResponse) response).getListSecondTimezone());
                answered[0] = true;
            }

            @Override
            public void onFail(int code, MFResponse response) {
                // A failure still ends the wait but leaves zones empty, so a failed request shows
                // up in the caller as a list of size 0.
                answered[0] = true;
            }
        });
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                return answered[0];
            }
        }, 10);
        return zones;
    }

    @Test
    public void pickedZoneIsSavedAndShownOnTheDashboard() {
        pick("Paris");
        SecondTimezone active = AppDataProvider.getInstance().getSecondTimezoneProvider().getActiveSecondTimezone();
        assertNotNull(active);
        assertEquals("Europe/Paris", active.getTimezoneId());
        // The expected offset is what TimeZone.getOffset gives for the current moment in
        // milliseconds, so it follows whatever rule Paris is on today.
        assertEquals(TimeZone.getTimeZone("Europe/Paris").getOffset(System.currentTimeMillis()), active.getTimezoneOffset());

        pick("Tokyo");
        List<SecondTimezone> stored = AppDataProvider.getInstance().getSecondTimezoneProvider().getAllSecondTimezones();
        // After a second pick exactly one zone is stored, and it is Tokyo and active: the new zone
        // replaced Paris instead of being added beside it.
        assertEquals(1, stored.size());
        assertEquals("Asia/Tokyo", stored.get(0).getTimezoneId());
        assertTrue(stored.get(0).isActive());
        // The server holds the same single active zone as the local store.
        List<SecondTimezone> served = onServer();
        assertEquals(1, served.size());
        assertEquals("Asia/Tokyo", served.get(0).getTimezoneId());
        assertTrue(served.get(0).isActive());

        // The dashboard is built without an intent; idling lets it load and bind its list before
        // the row count is read.
        SecondTimeZoneDashboardActivity dashboard = Robolectric.buildActivity(SecondTimeZoneDashboardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, dashboard.adapter.getItemCount());
        assertTrue(dashboard.findViewById(R.id.rv_second_time_zones).isShown());
    }

    @Test
    public void activeZoneShowsItIsSyncedUntilASyncFails() {
        pick("Paris");
        SecondTimeZoneDashboardActivity dashboard = Robolectric.buildActivity(SecondTimeZoneDashboardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // After a successful pick, the first row shows the synced label.
        assertEquals(View.VISIBLE, dashboard.recyclerView.getChildAt(0).findViewById(R.id.tv_time_zone_synced).getVisibility());

        // An event for the paired watch's serial with false is the failed sync. Waiting 100 ms of
        // looper time runs the UI update it posts, and the label is then gone.
        dashboard.onSetSecondTimezoneComplete(new SecondTimezoneEvent(WatchTestSupport.SERIAL, false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, dashboard.recyclerView.getChildAt(0).findViewById(R.id.tv_time_zone_synced).getVisibility());
    }
}
