/*
 * Robolectric tests for adding a goal in GoalAddActivity, built on GoalTestBase's launcher. setUp
 * clears the stores, launches the activity with GoalAddActivity.start and builds it from the
 * intent that was started. Each test then picks the drink-water goal to reach
 * GoalAddDetailFragment. The tests drive the presenter directly and check the save button's state,
 * period coercion, Bluetooth handling and the stored goal. Saving is asynchronous, so the final
 * test polls the goal store while idling the main looper.
 */
package com.portfolio.platform.activity.goal.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.widget.EditText;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.profile.MFProfile;
import com.portfolio.platform.activity.goal.GoalTestBase;
import com.solrerio.AppDataProvider;
import com.solrerio.GoalAddDetailFragment;
import com.solrerio.ResourceHelper;
import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.goaltracking.GoalStatus;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.solrerio.wearables.fsl.goaltracking.PeriodType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Adding a goal: a suggested goal is chosen, its target set, and Start creates it through the
 * goals repository and the cloud API (the stand-in server on this machine).
 */
@RunWith(RobolectricTestRunner.class)
public class GoalAddActivityTest extends GoalTestBase {
    private GoalAddActivity activity;

    @Before
    public void setUp() {
        // The two store checks below depend on starting with no goals from earlier tests.
        AppDataProvider.getInstance().clearProviders();
        GoalAddActivity.start(launcher, MFProfile.getInstance().getCurrentUser().getUserId(), "D0F0123456", false);
        // Building from the intent that start recorded means the activity receives exactly the
        // extras start put in.
        activity = Robolectric.buildActivity(GoalAddActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
    }

    private GoalAddDetailFragment chooseDrinkWater() {
        activity.findViewById(R.id.btn_goal_drink_water).performClick();
        // Lets the fragment transaction commit so the detail fragment can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        GoalAddDetailFragment detail = (GoalAddDetailFragment) activity.getSupportFragmentManager().findFragmentByTag("GoalAddDetailFragment");
        assertNotNull("detail step not shown", detail);
        return detail;
    }

    private boolean saveEnabled() {
        // The button's enabled state is how the presenter's validation shows on screen.
        return activity.findViewById(R.id.btn_goal_save).isEnabled();
    }

    @Test
    public void choosingASuggestedGoalOpensTheDetailWithItsName() {
        chooseDrinkWater();
        String name = ResourceHelper.getString(activity, R.string.activity_add_goal_drink_water);

        assertEquals(name, activity.presenter.getGoalName());
        assertEquals(name, ((EditText) activity.findViewById(R.id.et_goal_name)).getText().toString());
    }

    @Test
    public void backFromTheDetailReturnsToTheGoalList() {
        chooseDrinkWater();

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse("screen closed", activity.isFinishing());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("GoalAddDetailFragment"));
    }

    @Test
    public void saveNeedsATargetAndACountWhileThePeriodIsOn() {
        chooseDrinkWater();
        // A fresh detail step has a name but no target, so saving is disabled.
        assertFalse("no target yet", saveEnabled());

        activity.presenter.setGoalTargetAndFrequency(3, Frequency.DAILY.getValue());
        assertTrue(saveEnabled());

        activity.presenter.updatePeriodEnabled(true);
        // Turning the period on makes a period count required again, even though the target is
        // already set.
        assertFalse("period on without a count", saveEnabled());

        activity.presenter.setPeriodCountAndType(2, PeriodType.WEEK.getValue());
        assertTrue(saveEnabled());
    }

    @Test
    public void aPeriodIsNeverShorterThanTheFrequency() {
        chooseDrinkWater();
        activity.presenter.setGoalTargetAndFrequency(2, Frequency.WEEKLY.getValue());

        // Three days is shorter than a weekly frequency, so the presenter raises the period type
        // to WEEK; the count is not checked.
        activity.presenter.setPeriodCountAndType(3, PeriodType.DAY.getValue());

        assertEquals(PeriodType.WEEK.getValue(), activity.presenter.getPeriodTypeValue());
    }

    @Test
    public void startingWithBluetoothOffAsksForBluetoothAndCreatesNothing() {
        GoalAddDetailFragment detail = chooseDrinkWater();
        activity.presenter.setGoalTargetAndFrequency(3, Frequency.DAILY.getValue());
        // Bluetooth is turned off on the shadow adapter before Start is pressed.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);

        activity.findViewById(R.id.btn_goal_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The Bluetooth error is shown as a child fragment of the detail step under this tag.
        assertNotNull(detail.getChildFragmentManager().findFragmentByTag("ERROR_BLUETOOTH_CLOSED"));
        // The store was emptied in setUp, so any goal here would have come from this click.
        assertTrue(AppDataProvider.getInstance().getGoalTrackingProvider().getAllGoalTrackings().isEmpty());
    }

    @Test
    public void startingAGoalCreatesItActive() {
        chooseDrinkWater();
        String name = activity.presenter.getGoalName();
        activity.presenter.setGoalTargetAndFrequency(3, Frequency.DAILY.getValue());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);

        activity.findViewById(R.id.btn_goal_save).performClick();
        GoalTracking goal = null;
        // Polls for up to ten seconds, idling the main looper, because the goal is created
        // asynchronously.
        long end = System.currentTimeMillis() + 10000;
        while (goal == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The goal is looked up by the same name, frequency and target that were set above.
            goal = AppDataProvider.getInstance().getGoalTrackingProvider().getGoalTracking(name, Frequency.DAILY, 3);
        }

        assertNotNull("goal not stored", goal);
        assertEquals(GoalStatus.ACTIVE, goal.getStatus());
    }
}
