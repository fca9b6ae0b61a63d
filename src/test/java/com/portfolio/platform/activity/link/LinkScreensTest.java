/*
 * Checks that each link screen can be built from the intent that launches it, with an injected
 * presenter and the views of its own layout. setUp signs up a user and pairs a watch through
 * WatchTestSupport, then builds a plain launcher activity, and tearDown stops the support. Two
 * screens are reached through their start methods, with the intent read off the launcher's shadow;
 * the onboarding screen is built from an explicit intent carrying SERIAL and LINK_MODE extras.
 */
package com.portfolio.platform.activity.link;

import static com.portfolio.platform.WatchTestSupport.open;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.buttonservice.model.LinkMode;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.enums.Gesture;
import com.portfolio.platform.WatchTestSupport;
import com.portfolio.platform.activity.link.select.LinkSelectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The link screens open from the intents their start methods send, each with its own layout and
 * an injected presenter.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkScreensTest {
    private WatchTestSupport support;
    private Activity launcher;

    @Before
    public void setUp() throws Exception {
        support = new WatchTestSupport();
        support.signUp("link@example.com");
        // Pairing comes before any screen is built, since every screen here is opened for
        // WatchTestSupport.SERIAL.
        support.pair();
        // The launcher only records the intents that start methods send, which the tests read back
        // from its shadow.
        launcher = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        support.stop();
    }

    @Test
    public void linkScreenOpensWithItsModes() {
        LinkActivity.start(launcher, "user-1", WatchTestSupport.SERIAL);
        LinkActivity activity = open(LinkActivity.class, shadowOf(launcher).getNextStartedActivity());

        assertNotNull(activity.presenter);
        assertNotNull(activity.findViewById(R.id.ring_phone));
        assertNotNull(activity.findViewById(R.id.right_switch));
    }

    @Test
    public void linkModeOnboardingOpensForItsMode() {
        // The extra keys are written by hand here, so they must match the keys the onboarding
        // activity reads.
        Intent intent = new Intent(launcher, LinkOnboardingModeActivity.class)
                .putExtra("SERIAL", WatchTestSupport.SERIAL)
                .putExtra("LINK_MODE", LinkMode.CONTROL_MUSIC);
        LinkOnboardingModeActivity activity = open(LinkOnboardingModeActivity.class, intent);

        assertNotNull(activity.presenter);
        assertNotNull(activity.findViewById(R.id.bt_ok));
    }

    @Test
    public void linkSelectOpensForTheButtonMapping() {
        // The screen is opened for a mapping of button gesture SAM_BT1_PRESSED to action 505.
        LinkSelectActivity.start(launcher, new Mapping(Gesture.SAM_BT1_PRESSED, 505), WatchTestSupport.SERIAL);
        LinkSelectActivity activity = open(LinkSelectActivity.class, shadowOf(launcher).getNextStartedActivity());

        assertNotNull(activity.presenter);
        assertNotNull(activity.findViewById(R.id.recycler_view));
    }
}
