/*
 * Covers the device locate and map screens and the profile screen, each opened through its start
 * helper and WatchTestSupport.open. The map test puts a kept location in the static
 * PortfolioApp.lastWeatherLocation and reads the text the map shows. The profile tests wait until
 * the presenter holds the user, then edit the first name or the height. Each edit is checked on
 * the server or on the screen. The height flow starts a second screen for a result and hands that
 * result back by hand.
 */
package com.portfolio.platform.activity.setting.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.WatchTestSupport;
import com.portfolio.platform.activity.OnboardingTestSupport;
import com.portfolio.platform.activity.device.detail.locate.DeviceLocateActivity;
import com.portfolio.platform.activity.device.detail.locate.map.DeviceMapActivity;
import com.portfolio.platform.activity.onboarding.FitnessOnboardingSetHeightActivity;
import com.portfolio.platform.ui.onboarding.FitnessOnboardingSetHeightFragment;
import com.portfolio.platform.ui.setting.profile.SettingProfileFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The profile and device screens open from their start intents with their layouts, a name
 * changed on the profile screen is stored on the API replacement, and a height set from it shows
 * on it.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingProfileActivityTest {
    private WatchTestSupport support;
    private Activity launcher;

    @Before
    public void setUp() throws Exception {
        support = new WatchTestSupport();
        support.signUp("profile@example.com");
        launcher = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // The static location set by the map test would otherwise stay in place for every later
        // test in the same process.
        PortfolioApp.lastWeatherLocation = null;
        support.stop();
    }

    private <T extends Activity> T openStarted(Class<T> type) {
        // Takes the oldest intent the launcher started, so each call must follow exactly one
        // start.
        return WatchTestSupport.open(type, shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void deviceScreensOpenWithTheirLayouts() {
        DeviceLocateActivity.start(launcher, WatchTestSupport.SERIAL);
        DeviceLocateActivity locate = openStarted(DeviceLocateActivity.class);
        assertNotNull(locate.findViewById(R.id.right_switch));
        // Both screens must have their presenter set by the end of setup.
        assertNotNull(locate.presenter);

        DeviceMapActivity.start(launcher, WatchTestSupport.SERIAL);
        DeviceMapActivity map = openStarted(DeviceMapActivity.class);
        assertNotNull(map.findViewById(R.id.tv_map_last_seen));
        assertNotNull(map.presenter);
    }

    @Test
    public void withoutAFixTheMapShowsTheLastLocationTheAppKept() {
        Location kept = new Location("network");
        kept.setLatitude(48.85661);
        kept.setLongitude(2.35222);
        // Set before the map screen opens, so the screen has this location to fall back on.
        PortfolioApp.lastWeatherLocation = kept;

        DeviceMapActivity.start(launcher, WatchTestSupport.SERIAL);
        DeviceMapActivity map = openStarted(DeviceMapActivity.class);
        // The location text is filled after setup, so the test waits before reading it.
        WatchTestSupport.waitAWhile();

        assertEquals("48.85661, 2.35222", ((TextView) map.findViewById(R.id.tv_map_location)).getText().toString());
    }

    @Test
    public void changedFirstNameIsStoredOnTheServer() {
        SettingProfileActivity.start(launcher, true);
        final SettingProfileActivity activity = openStarted(SettingProfileActivity.class);
        assertNotNull(activity.findViewById(R.id.et_first_name));
        SettingProfileFragment fragment = (SettingProfileFragment) activity.getSupportFragmentManager().findFragmentById(com.evlaria.ble.R.id.content);
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                // Editing before the user has loaded would leave the form with no user to hold the
                // change.
                return activity.presenter.getUser() != null;
            }
        }, 10);

        ((EditText) activity.findViewById(R.id.et_first_name)).setText("Ada");
        // Losing focus on the field is the step that sends the new first name; typing alone sends
        // nothing.
        fragment.onFirstNameFocusChange(false);
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                // The name is read back from the server, not from the local user, so the save is
                // proven remote.
                return "Ada".equals(OnboardingTestSupport.reloadUser().getFirstName());
            }
        }, 10);
    }

    @Test
    public void heightSetFromTheProfileIsShownOnIt() {
        SettingProfileActivity.start(launcher, true);
        final SettingProfileActivity activity = openStarted(SettingProfileActivity.class);
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                return activity.presenter.getUser() != null;
            }
        }, 10);

        activity.findViewById(R.id.rl_height).performClick();
        // The height screen is started for a result, so its intent is taken from the for-result
        // queue.
        Intent heightIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        FitnessOnboardingSetHeightActivity heightScreen = WatchTestSupport.open(FitnessOnboardingSetHeightActivity.class, heightIntent);
        FitnessOnboardingSetHeightFragment heightForm = (FitnessOnboardingSetHeightFragment) heightScreen.getSupportFragmentManager().findFragmentById(com.evlaria.ble.R.id.content);
        // The two picker values are whatever the height form reads on save; the label below is
        // what the profile shows afterwards.
        heightForm.mNumberPickerOne.setValue(5);
        heightForm.mNumberPickerTwo.setValue(11);
        heightScreen.findViewById(R.id.tv_save).performClick();
        // Robolectric does not deliver results between activities built on their own, so the
        // height screen's code and data are passed back by hand.
        shadowOf(activity).receiveResult(heightIntent, shadowOf(heightScreen).getResultCode(), shadowOf(heightScreen).getResultIntent());
        // Runs the main looper, so the profile form updates from the result before its label is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        // The answer reaches the profile form, which shows the stored centimetres.
        assertEquals("180", ((TextView) activity.findViewById(R.id.tv_height)).getText().toString());
    }
}
