/*
 * Opens each settings screen from its own start helper and checks a view from its layout.
 * openStarted takes the intent that was queued last and builds whichever activity class that
 * intent names. The tests also follow the about screen's rows to the terms and privacy pages and
 * fetch those pages from the test server. They reset the tutorial flag, and they sign out and sign
 * up again to see that the first user's data is gone. Every start call is followed at once by
 * openStarted, so only one intent is ever waiting.
 */
package com.portfolio.platform.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.emporioarmani.connected.R;
import com.portfolio.platform.WatchTestSupport;
import com.portfolio.platform.activity.BaseWebViewActivity;
import com.portfolio.platform.activity.ConfirmDeleteAccountActivity;
import com.portfolio.platform.activity.ConfirmResetTutorialActivity;
import com.portfolio.platform.activity.OnboardingTestSupport;
import com.portfolio.platform.model.SettingsWrapper;
import com.solrerio.AppComponent2;
import com.solrerio.AppDataProvider;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.DeviceProvider;
import com.solrerio.wearables.fsl.countdown.CountDown;
import com.solrerio.wearables.fsl.countdown.CountDownStatus;
import com.solrerio.wearables.fsl.countdown.CountDownType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The settings screens open from their start intents with their layouts, the main list with its
 * rows and the about screen with the terms and privacy pages; resetting the tutorials brings the
 * onboarding hints back.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {
    /**
     * A fresh support object is made for each test, and its server supplies the base address the
     * page fetch uses.
     */
    private WatchTestSupport support;
    private Activity launcher;

    @Before
    public void setUp() throws Exception {
        support = new WatchTestSupport();
        support.signUp("screens@example.com");
        launcher = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        support.stop();
    }

    private Activity openStarted() {
        // Removes the oldest started intent, so each helper call consumes exactly the screen that
        // the preceding start queued.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(intentClass(intent), intent).setup().get();
        // Runs the work posted during setup, so lists that fill from the looper are populated
        // before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> intentClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // An intent naming a class that is not on the classpath fails the test with the lookup
            // error as its cause.
            throw new AssertionError(e);
        }
    }

    @Test
    public void settingsScreensOpenWithTheirLayouts() {
        SettingSupportActivity.start(launcher);
        RecyclerView support = (RecyclerView) openStarted().findViewById(R.id.recycler_view_settings);
        assertTrue(support.getAdapter().getItemCount() > 0);

        SettingAboutActivity.start(launcher);
        assertNotNull(openStarted().findViewById(R.id.recycler_view_settings));

        BaseSettingTrackingAppsActivity.start(launcher);
        assertNotNull(openStarted().findViewById(R.id.recycler_view_settings));

        SettingAlertsAndEmailActivity.launch(launcher);
        assertNotNull(openStarted().findViewById(R.id.sc_email_progress));

        SettingVibrationStrengthActivity.start(launcher, 2);
        assertNotNull(openStarted().findViewById(R.id.rv_vibration_strength));

        SettingDeviceActivity.start(launcher, 2, WatchTestSupport.SERIAL);
        assertNotNull(openStarted().findViewById(R.id.recycler_view_settings));

        ConfirmDeleteAccountActivity.start(launcher);
        assertNotNull(openStarted().findViewById(R.id.btn_yes));
    }

    @Test
    public void settingsListItsRowsAndAboutOpensTheTermsAndPrivacyPages() throws Exception {
        // The settings list is started with a plain intent rather than a start helper, and the
        // same helper then opens it.
        launcher.startActivity(new Intent(launcher, SettingsActivity.class));
        final RecyclerView rows = (RecyclerView) openStarted().findViewById(R.id.recycler_view_settings);
        // The rows fill asynchronously, so the count is polled until it is non-zero; otherwise the
        // given message is the failure.
        OnboardingTestSupport.waitFor(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                return rows.getAdapter().getItemCount() > 0;
            }
        }, "the settings list stayed empty");

        SettingAboutActivity.start(launcher);
        SettingAboutActivity about = (SettingAboutActivity) openStarted();
        String[] pages = {"/pages/terms-conditions", "/pages/privacy-policy"};
        for (int row = 0; row < pages.length; row++) {
            // The test relies on row 0 being the terms page and row 1 the privacy page, matching
            // the order of pages.
            SettingsWrapper item = about.getSettings().get(row);
            item.listener.onClick(item);
            // The web screen that the row's listener started is taken from the same queue
            // openStarted reads, and its last loaded address is parsed.
            Uri url = Uri.parse(shadowOf(((BaseWebViewActivity) openStarted()).webView).getLastLoadedUrl());
            assertEquals(pages[row], url.getPath());
            // The app reads the pages' base address once; earlier tests ran other servers.
            HttpURLConnection page = (HttpURLConnection) new URL(support.server.getBaseUrl() + url.getPath()
                    + "?" + url.getQuery()).openConnection();
            // Fetching the path and query directly shows that the address the app built is served
            // as HTML.
            assertEquals(200, page.getResponseCode());
            assertTrue(page.getContentType().startsWith("text/html"));
        }
    }

    @Test
    public void resetTutorialsShowsTheOnboardingHintsAgain() {
        AppComponent2 graph = support.app.getApplicationComponent();
        // The flag is cleared first, so seeing it true after the click proves the reset set it.
        graph.getPreferences().setGoalOnboardingNeeded(false);
        ConfirmResetTutorialActivity.start(launcher);
        Activity confirm = openStarted();

        confirm.findViewById(R.id.bt_reset_tutorial).performClick();

        // The click both sets the flag and closes the confirmation screen.
        assertTrue(confirm.isFinishing());
        assertTrue(graph.getPreferences().isGoalOnboardingNeeded());
    }

    @Test
    public void signingOutLeavesTheNextUserNoneOfTheFirstUsersStores() {
        // The countdown's time lies in the future and it is active, so it is not gone merely for
        // having expired.
        AppDataProvider.getInstance().getCountDownProvider().saveCountDown(new CountDown("Holiday",
                CountDownType.CUSTOM, WatchTestSupport.SERIAL, "holiday-1", System.currentTimeMillis() + 86400000L,
                CountDownStatus.ACTIVE, ""));
        // The reference is kept so it can be compared after the sign-out and sign-up.
        DeviceProvider firstUsersDevices = support.app.getAppComponent().getSubcomponent();
        SettingAboutActivity.start(launcher);
        ((BaseConnectedActivity) openStarted()).logout();

        support.signUp("next@example.com");

        // The first user's countdown can no longer be found by its client id once the next user
        // has signed up.
        assertNull(AppDataProvider.getInstance().getCountDownProvider().getCountDownByClientId("holiday-1"));
        // A different subcomponent object shows the device graph was rebuilt for the new user
        // rather than reused.
        assertNotSame(firstUsersDevices, support.app.getAppComponent().getSubcomponent());
    }
}
