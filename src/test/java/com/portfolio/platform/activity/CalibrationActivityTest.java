package com.portfolio.platform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.emporioarmani.connected.R;
import com.solrerio.WatchSettingsManager;
import com.portfolio.platform.WatchTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Calibrating the paired stand-in watch: the screen takes its hands, sets them to twelve, and the
 * arrows turn the hand of the current step; finishing hands them back and records the watch
 * calibrated, leaving early only hands them back.
 */
@RunWith(RobolectricTestRunner.class)
public class CalibrationActivityTest {
    private WatchTestSupport support;
    private Activity launcher;

    @Before
    public void setUp() throws Exception {
        support = new WatchTestSupport();
        support.signUp("calibrate@example.com");
        support.pair();
        // As pairing does: a newly paired watch is not calibrated yet.
        WatchSettingsManager.getInstance().savePairingTimestamp(WatchTestSupport.SERIAL, System.currentTimeMillis(), false);
        // A bare Activity is enough to start from; its shadow records the intent that calibration
        // starts.
        launcher = Robolectric.buildActivity(Activity.class).setup().get();
        // Hands start away from twelve, so the wait in open ends only once the screen has moved
        // both hands to 0.
        support.watch.handDegrees[0] = 90;
        support.watch.handDegrees[1] = 180;
    }

    @After
    public void tearDown() {
        support.stop();
    }

    /** Opens calibration as the device screen does, and waits until the hands stand at twelve. */
    private ActivityController<CalibrationActivity> open() {
        BaseCalibrationActivity.startCalibration(launcher, WatchTestSupport.SERIAL);
        // getNextStartedActivity takes the recorded intent off the queue, so each open reads the
        // intent its own call started.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(CalibrationActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<CalibrationActivity> controller = Robolectric.buildActivity(CalibrationActivity.class, intent).setup();
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                // All three must hold: the hands are taken and both read 0.
                return support.watch.handsControlled && support.watch.handDegrees[0] == 0 && support.watch.handDegrees[1] == 0;
            }
        }, 10);
        return controller;
    }

    private static void tap(View view) {
        // Sends down and up as raw touch events, so listeners that act on touch, not only on
        // click, also run.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private void waitForHand(final int hand, final int degrees) {
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                return support.watch.handDegrees[hand] == degrees;
            }
        }, 10);
    }

    @Test
    public void arrowsTurnTheHandOfTheCurrentStep() {
        CalibrationActivity activity = open().get();

        tap(activity.findViewById(R.id.iv_rotate_right));
        // One right tap from 0 should put the first hand at exactly one step.
        waitForHand(0, WatchSettingsManager.HAND_STEP_DEGREES);

        activity.findViewById(R.id.bt_submit).performClick();
        // The minute step's screen is shown once its fragment transaction has run.
        shadowOf(Looper.getMainLooper()).idle();
        tap(activity.findViewById(R.id.iv_rotate_left));
        // A left tap from 0 wraps around. With a step of s degrees, the second hand reads 360 - s,
        // not -s.
        waitForHand(1, 360 - WatchSettingsManager.HAND_STEP_DEGREES);
        // The first hand keeps its step, so the left arrow moved only the current step's hand.
        assertEquals(WatchSettingsManager.HAND_STEP_DEGREES, support.watch.handDegrees[0]);
    }

    /** After a rotation, Back shows the step screen the system restored, and its arrows still work. */
    @Test
    public void arrowsOfARestoredStepWorkAfterRotationAndBack() {
        ActivityController<CalibrationActivity> controller = open();
        controller.get().findViewById(R.id.bt_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // recreate destroys and rebuilds the activity as a rotation does; controller.get() then
        // returns the new instance.
        controller.recreate();
        waitForHand(1, 0);
        CalibrationActivity activity = controller.get();
        // Back from the restored step must show an earlier step screen; the final check makes sure
        // it did not finish the activity.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        tap(activity.findViewById(R.id.iv_rotate_right));

        waitForHand(1, WatchSettingsManager.HAND_STEP_DEGREES);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void finishingGivesTheHandsBackAndRecordsTheWatchCalibrated() {
        CalibrationActivity activity = open().get();

        activity.findViewById(R.id.bt_submit).performClick();
        activity.findViewById(R.id.bt_submit).performClick();
        assertEquals(BaseCalibrationActivity.Calibration.CALIBRATE_COMPLETE, activity.calibrationStep);
        // Two submits reach CALIBRATE_COMPLETE; the third submit finishes calibration.
        activity.findViewById(R.id.bt_submit).performClick();

        // The hands are released asynchronously, so the wait comes before checking the calibrated
        // flag.
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                return !support.watch.handsControlled;
            }
        }, 10);
        assertTrue(WatchSettingsManager.getInstance().isWatchCalibrated(WatchTestSupport.SERIAL));
    }

    @Test
    public void leavingBeforeTheEndGivesTheHandsBackUncalibrated() {
        // Pauses and stops the screen without passing the last step, as leaving it would.
        open().pause().stop();

        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                return !support.watch.handsControlled;
            }
        }, 10);
        // The pairing record saved with false in setUp stays uncalibrated, because leaving early
        // does not mark the watch calibrated.
        assertFalse(WatchSettingsManager.getInstance().isWatchCalibrated(WatchTestSupport.SERIAL));
    }
}
