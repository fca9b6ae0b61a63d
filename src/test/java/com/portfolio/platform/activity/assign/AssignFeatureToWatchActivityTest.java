/*
 * Drives AssignFeatureToWatchActivity under Robolectric for a signed-up, paired WatchTestSupport.
 * open() starts the screen through the intent its own startForSerial builds, and the tests then
 * call the presenter's mapping callbacks directly instead of clicking through the UI. Results are
 * read from three places: the watch's mapping for a gesture, the active mapping set in the
 * repository, and the mappings held by the server. A successful assignment must end the activity
 * with RESULT_OK, and a refused one must leave the screen open with an error fragment and the
 * watch and active set unchanged.
 */
package com.portfolio.platform.activity.assign;

import static com.portfolio.platform.WatchTestSupport.actionOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.common.enums.Gesture;
import com.portfolio.platform.WatchTestSupport;
import com.portfolio.platform.activity.assign.view.AssignFeatureToWatchFragment;
import com.portfolio.platform.data.source.MappingSetDataSource;
import com.portfolio.platform.model.link.FavoriteMappingSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


/**
 * A user puts a feature on a watch button: the new mapping set goes to the stand-in watch, and once
 * the watch has taken it, it is kept as the active set locally and its mappings on the API
 * replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class AssignFeatureToWatchActivityTest {
    /**
     * Feature ids passed through startForSerial and compared with the first element of the watch's
     * mapping; GOAL_TRACKING is the one the second test expects to be refused.
     */
    private static final int SECOND_TIMEZONE = 2004;
    private static final int GOAL_TRACKING = 1000;

    private WatchTestSupport support;
    /**
     * Caller the screen is started from, so that its shadow records the outgoing intent, which
     * open() then replays.
     */
    private Activity launcher;

    @Before
    public void setUp() throws Exception {
        // Sign-up comes before pairing, so that the screens opened later find a signed-in user and
        // a paired watch for WatchTestSupport.SERIAL.
        support = new WatchTestSupport();
        support.signUp("assign@example.com");
        support.pair();
        launcher = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Stops whatever this test's WatchTestSupport started, so the next test begins with a new
        // one.
        support.stop();
    }

    /**
     * Going through startForSerial means the screen reads the extras the app really sends, and the
     * class-name check fails at once if that method targets another screen. Idling the main looper
     * after setup lets work posted during creation run before the caller touches the presenter.
     */
    private AssignFeatureToWatchActivity open(int feature) {
        AssignFeatureToWatchActivity.startForSerial(launcher, WatchTestSupport.SERIAL, feature);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(AssignFeatureToWatchActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<AssignFeatureToWatchActivity> controller = Robolectric.buildActivity(AssignFeatureToWatchActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Turns the repository's callback into a return value by capturing into a one-element array;
     * this gives a result only if onDone has run before getActiveMappingSet returns, otherwise it
     * returns null.
     */
    private FavoriteMappingSet activeSet() {
        final FavoriteMappingSet[] set = new FavoriteMappingSet[1];
        support.app.getApplicationComponent().getMappingSetRepository().getActiveMappingSet(WatchTestSupport.SERIAL,
                new MappingSetDataSource.GetActiveMappingSetCallback() {
                    @Override
                    public void onDone(FavoriteMappingSet favoriteMappingSet) {
                        set[0] = favoriteMappingSet;
                    }
                });
        return set[0];
    }

    @Test
    public void assignedFeatureReachesTheWatchAndIsKept() {
        final AssignFeatureToWatchActivity activity = open(SECOND_TIMEZONE);
        assertNotNull(activity.findViewById(R.id.tv_default_setup));

        // Calls the presenter as if button 1 had been picked, with the two trailing arguments left
        // null.
        activity.assignFeaturePresenter.onMappingUpdated(Gesture.SAM_BT1_PRESSED, null, null);
        // Polls until the activity finishes or the limit of 30 given to waitUntil runs out;
        // finishing is the sign the test takes that the watch accepted the set.
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                return activity.isFinishing();
            }
        }, 30);

        // The chain must agree end to end: the watch's mapping, the result handed back with the
        // gesture under "key_gesture", the locally active set and the server's copy.
        assertEquals(SECOND_TIMEZONE, support.watch.mappingOf(Gesture.SAM_BT1_PRESSED.getValue())[0]);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Gesture.SAM_BT1_PRESSED.getValue(), shadowOf(activity).getResultIntent().getIntExtra("key_gesture", -1));
        assertEquals(Integer.valueOf(SECOND_TIMEZONE), actionOn(activeSet().getMappingList(), Gesture.SAM_BT1_PRESSED));
        assertEquals(Integer.valueOf(SECOND_TIMEZONE), actionOn(support.mappingsOnServer(), Gesture.SAM_BT1_PRESSED));
    }

    @Test
    public void goalTrackingWithoutAGoalIsRefusedBeforeAnythingIsSent() {
        AssignFeatureToWatchActivity activity = open(GOAL_TRACKING);
        // Captured before the attempt, so the last assertion can show that the active set still
        // holds whatever it held before.
        Integer before = actionOn(activeSet().getMappingList(), Gesture.SAM_BT3_PRESSED);

        activity.assignFeaturePresenter.onMappingDeleted(Gesture.SAM_BT3_PRESSED, null, null);
        // A single idle and no waitUntil, because the refusal is expected before any round trip to
        // the watch.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        Fragment screen = activity.getSupportFragmentManager().findFragmentByTag(AssignFeatureToWatchFragment.TAG);
        // The refusal shows up as a child fragment tagged ERROR_SET_MAPPINGS inside the screen's
        // own fragment, not in the activity's manager.
        assertNotNull(screen.getChildFragmentManager().findFragmentByTag("ERROR_SET_MAPPINGS"));
        Object[] onWatch = support.watch.mappingOf(Gesture.SAM_BT3_PRESSED.getValue());
        // The watch may have no mapping for button 3 at all, so null also counts as unchanged.
        assertTrue(onWatch == null || !Integer.valueOf(GOAL_TRACKING).equals(onWatch[0]));
        assertEquals(before, actionOn(activeSet().getMappingList(), Gesture.SAM_BT3_PRESSED));
    }
}
