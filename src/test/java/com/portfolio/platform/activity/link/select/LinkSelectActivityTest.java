/*
 * Runs the link select screen end to end against a signed-up, paired watch from WatchTestSupport:
 * it opens for an existing button mapping, a feature is picked through the presenter, and the test
 * waits for the screen to finish. It then checks the watch's mapping for that gesture, the OK
 * result code and the success flag in the result intent; tearDown stops the support after each
 * test.
 */
package com.portfolio.platform.activity.link.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.enums.Gesture;
import com.portfolio.platform.WatchTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A user picks a feature for a watch button on the link select screen; the screen closes with
 * success once the watch holds the new mapping.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkSelectActivityTest {
    /**
     * Action numbers used in the test: the button starts mapped to RING_PHONE and is moved to
     * MUSIC.
     */
    private static final int RING_PHONE = 505;
    private static final int MUSIC = 101;

    private WatchTestSupport support;

    @Before
    public void setUp() throws Exception {
        support = new WatchTestSupport();
        support.signUp("link-select@example.com");
        support.pair();
    }

    @After
    public void tearDown() {
        support.stop();
    }

    @Test
    public void pickedFeatureGoesOnTheButton() {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        LinkSelectActivity.start(launcher, new Mapping(Gesture.SAM_BT2_PRESSED, RING_PHONE), WatchTestSupport.SERIAL);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        final LinkSelectActivity activity = Robolectric.buildActivity(LinkSelectActivity.class, intent).setup().get();
        // Runs the posted start-up work so the presenter has loaded the mapping before an action
        // is handled.
        shadowOf(Looper.getMainLooper()).idle();

        // The feature is picked through the presenter rather than by clicking the list, which is
        // enough to start the write to the watch.
        activity.presenter.handleAction(MUSIC);
        // The screen finishes only after the watch has taken the mapping; the wait gives up at a
        // limit of 30.
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                return activity.isFinishing();
            }
        }, 30);

        // mappingOf returns the watch's entry for a gesture value, with the action as its first
        // element.
        assertEquals(MUSIC, support.watch.mappingOf(Gesture.SAM_BT2_PRESSED.getValue())[0]);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The extra defaults to false, so a missing flag fails the assertion just as a false flag
        // does.
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("RESULT_ADD_OR_EDIT_MAPPING_SET_SUCCESSFULLY", false));
    }
}
