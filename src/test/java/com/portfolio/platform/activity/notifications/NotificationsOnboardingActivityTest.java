/*
 * Checks that the notification onboarding screen builds its pages from the active watch, with the
 * serial set up by the shared watch support. The pager's adapter holds the fragments, and each
 * fragment's page number says which page it shows. Moving to the last item makes the submit button
 * visible, and clicking it sets the activity's result.
 */
package com.portfolio.platform.activity.notifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.portfolio.platform.WatchTestSupport;
import com.solrerio.NotificationOnboardingFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Notification onboarding: a watch outside the SAM family gets pages 4, 5 and the shared last
 * page 3; submitting on the last page ends with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsOnboardingActivityTest {
    private WatchTestSupport support;

    @Before
    public void setUp() throws Exception {
        support = new WatchTestSupport();
        // The active serial must be set before the activity is built, because the adapter's page
        // list is read right after setup.
        support.app.setActiveDeviceSerial(WatchTestSupport.SERIAL, false);
    }

    @After
    public void tearDown() {
        support.stop();
    }

    @Test
    public void otherFamiliesGetTheirPagesAndSubmitOnTheLast() {
        // setup() runs the full create, start and resume sequence, so the pager already has its
        // adapter when the next line reads it.
        NotificationsOnboardingActivity activity = Robolectric.buildActivity(NotificationsOnboardingActivity.class).setup().get();
        NotificationsOnboardingActivity.TabPagerAdapter adapter = (NotificationsOnboardingActivity.TabPagerAdapter) activity.viewPager.getAdapter();
        assertEquals(3, adapter.getCount());
        assertEquals(4, ((NotificationOnboardingFragment) adapter.getItem(0)).page);
        assertEquals(5, ((NotificationOnboardingFragment) adapter.getItem(1)).page);
        assertEquals(3, ((NotificationOnboardingFragment) adapter.getItem(2)).page);

        // Index 2 is the shared last page, which is the one the submit button is checked on.
        activity.viewPager.setCurrentItem(2);
        assertEquals(View.VISIBLE, activity.submitButton.getVisibility());
        activity.submitButton.performClick();
        // The shadow records the code the activity passed to setResult; that code is still
        // readable after the activity finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
