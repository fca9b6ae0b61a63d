/*
 * Sets the signed-in user to metric, opens the units screen and switches height, weight and
 * distance to imperial by clicking their tickets. Leaving with back saves the choice. The local
 * user is then set back to metric and reloaded until the server's imperial units return. This
 * shows the save reached the server and was not only kept locally.
 */
package com.portfolio.platform.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.WatchTestSupport;
import com.portfolio.platform.activity.OnboardingTestSupport;
import com.portfolio.platform.view.TicketPunchCircleTextStyle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A user switches units: leaving the screen stores the picked units on the API replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingUnitsActivityTest {
    private WatchTestSupport support;
    private Activity launcher;

    @Before
    public void setUp() throws Exception {
        support = new WatchTestSupport();
        support.signUp("units@example.com");
        launcher = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        support.stop();
    }

    @Test
    public void pickedUnitsAreStoredOnTheServer() {
        MFUser user = MFProfile.getInstance().getCurrentUser();
        // Starting from metric makes the centimetre ticket the selected one, which the assertion
        // after setup checks.
        user.setUserUnitsHeight(MFUser.Unit.METRIC);
        user.setUserUnitsWeight(MFUser.Unit.METRIC);
        user.setUserUnitsDistance(MFUser.Unit.METRIC);
        SettingUnitsActivity.start(launcher);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        final SettingUnitsActivity activity = Robolectric.buildActivity(SettingUnitsActivity.class, intent).setup().get();
        assertEquals(TicketPunchCircleTextStyle.TicketState.SELECT, activity.ticketCm.getTicketState());

        activity.findViewById(R.id.ticket_ft).performClick();
        activity.findViewById(R.id.ticket_lbs).performClick();
        activity.findViewById(R.id.ticket_mi).performClick();
        // Once the feet ticket is picked, the centimetre ticket is deselected, so each unit has a
        // single choice.
        assertEquals(TicketPunchCircleTextStyle.TicketState.DESELECT, activity.ticketCm.getTicketState());
        // Back is what sends the picked units; the screen finishes once that is done.
        activity.onBackPressed();
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                return activity.isFinishing();
            }
        }, 10);

        // The local copy is set back, so only the server's copy can bring the imperial units back.
        MFUser local = MFProfile.getInstance().getCurrentUser();
        local.setUserUnitsHeight(MFUser.Unit.METRIC);
        local.setUserUnitsWeight(MFUser.Unit.METRIC);
        local.setUserUnitsDistance(MFUser.Unit.METRIC);
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                // Only distance is polled; the height and weight checks below then read the user
                // the reloads left as current.
                return OnboardingTestSupport.reloadUser().getUserUnitsDistance() == MFUser.Unit.IMPERIAL;
            }
        }, 10);
        MFUser stored = MFProfile.getInstance().getCurrentUser();
        assertNotNull(stored);
        // These pass only if a reload replaced the local copy that was set back to metric.
        assertEquals(MFUser.Unit.IMPERIAL, stored.getUserUnitsHeight());
        assertEquals(MFUser.Unit.IMPERIAL, stored.getUserUnitsWeight());
    }
}
