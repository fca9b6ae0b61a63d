/*
 * Exercises the goal edit screen against a goal that setUp first creates on the server through
 * APIClient, then saves locally and passes by its local id in a GOAL_ID extra. Tests change values
 * through the presenter's onValuesChanged, click save, and then idle the main looper until the
 * activity finishes or ten seconds pass before checking the stored goal in the provider. A
 * frequency change goes through an alert dialog: one test stops at the dialog, and another presses
 * its positive button and checks that the presenter moved to the new weekly goal.
 */
package com.portfolio.platform.activity.goal.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.activity.goal.GoalTestBase;
import com.portfolio.platform.data.source.remote.APIClient;
import com.portfolio.platform.response.goalTracking.MFUploadGoalTrackingRespond;
import com.solrerio.AppDataProvider;
import com.solrerio.DateHelper2;
import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.goaltracking.GoalPhase;
import com.solrerio.wearables.fsl.goaltracking.GoalStatus;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.solrerio.wearables.fsl.goaltracking.GoalTrackingProvider;
import com.solrerio.wearables.fsl.goaltracking.PeriodType;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Editing a stored goal: the edit screen loads it by GOAL_ID, and Save writes the new target
 * through the goals repository; a change of frequency is confirmed first instead.
 */
@RunWith(RobolectricTestRunner.class)
public class GoalEditActivityTest extends GoalTestBase {
    /**
     * The provider is fetched after clearProviders, so it holds only the goal saved in setUp and
     * whatever the tests create.
     */
    private GoalTrackingProvider goals;
    private GoalTracking goal;
    private GoalEditActivity activity;

    @Before
    public void setUp() {
        AppDataProvider.getInstance().clearProviders();
        goals = AppDataProvider.getInstance().getGoalTrackingProvider();
        // The goal the screen shows as "Read" and "2 times a day"; the tests change it from these
        // values.
        goal = new GoalTracking("Read", Frequency.DAILY, 2, PeriodType.DAY, 0, GoalStatus.ACTIVE);
        // The copy the server returns supplies the server id, which goes on the local goal before
        // it is saved.
        goal.setServerId(upload(goal).getServerId());
        goals.saveGoalTracking(goal);
        Bundle bundle = new Bundle();
        bundle.putLong("GOAL_ID", goal.getId());
        GoalEditActivity.start(launcher, bundle);
        activity = Robolectric.buildActivity(GoalEditActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        // Runs the posted work that loads the goal, so the labels are filled in before any test
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Creates the goal on the server, as the app did when it was started, and answers the stored copy. */
    private GoalTracking upload(GoalTracking newGoal) {
        // One-element arrays let the anonymous callback write results that the polling loop below
        // can read.
        final GoalTracking[] stored = {null};
        final int[] error = {0};
        APIClient.GoalTrackingAPI.insertGoalTracking(app, newGoal, new ArrayList<GoalPhase>(), new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                stored[0] = ((MFUploadGoalTrackingRespond) response).getGoalTracking();
            }

            @Override
            public void onFail(int errorCode, MFResponse response) {
                error[0] = errorCode;
            }
        });
        long end = System.currentTimeMillis() + 10000;
        // Loops until the server answers with a goal; a non-zero error code or passing the
        // ten-second deadline ends the test through fail, with the code in the message.
        while (stored[0] == null) {
            if (error[0] != 0 || System.currentTimeMillis() > end) {
                fail("goal not created on the server: " + error[0]);
            }
            // The callback is delivered on the main looper, so it has to be idled for stored or
            // error to change.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return stored[0];
    }

    /**
     * Reads a view's text; the id must belong to a TextView or the cast throws.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theScreenShowsTheStoredGoal() {
        assertEquals("Read", text(R.id.tv_goal_name));
        assertEquals("2 times a day", text(R.id.tv_goal_target));
    }

    /**
     * Traced: onValuesChanged(5, 0, DAILY, 0) updates the label to "5 times a day" before anything
     * is saved; the save click then writes target 5 and finishes the screen.
     */
    @Test
    public void savingANewTargetUpdatesTheGoal() {
        activity.presenter.onValuesChanged(5, 0, Frequency.DAILY.getValue(), 0);
        assertEquals("5 times a day", text(R.id.tv_goal_target));

        activity.findViewById(R.id.btn_goal_save).performClick();
        long end = System.currentTimeMillis() + 10000;
        // Saving finishes only after the repository answers, so the looper is idled until the
        // screen finishes or ten seconds pass.
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        assertEquals(5, goals.getGoalTracking(goal.getId()).getTarget());
    }

    /**
     * WEEKLY differs from the stored DAILY, so save opens a confirmation dialog instead of saving:
     * the screen stays open and the stored frequency stays DAILY.
     */
    @Test
    public void changingHowOftenAsksFirstAndSavesNothing() {
        activity.presenter.onValuesChanged(2, 0, Frequency.WEEKLY.getValue(), 0);

        activity.findViewById(R.id.btn_goal_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(activity.isFinishing());
        assertEquals(Frequency.DAILY, goals.getGoalTracking(goal.getId()).getFrequency());
    }

    @Test
    public void confirmingANewFrequencyGivesTheButtonToTheNewGoal() {
        // 86,400,000 ms is 24 hours, so the phase saved below starts one day before the test runs.
        long start = System.currentTimeMillis() - 86400000L;
        goals.saveGoalPhase(new GoalPhase(start, 0L, DateHelper2.fromMillis(start), "", goal));
        activity.presenter.onValuesChanged(2, 0, Frequency.WEEKLY.getValue(), 0);
        activity.findViewById(R.id.btn_goal_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The positive button confirms the change; saving then goes on, and the loop waits until
        // the screen finishes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        long end = System.currentTimeMillis() + 10000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        // The confirmed change leaves a separate stored goal "Read", weekly, target 2, and the
        // presenter's goalId now points to it.
        GoalTracking newGoal = goals.getGoalTracking("Read", Frequency.WEEKLY, 2);
        assertNotNull(newGoal);
        // the goal the button is mapped to
        assertEquals(newGoal.getId(), activity.presenter.goalId);
    }
}
