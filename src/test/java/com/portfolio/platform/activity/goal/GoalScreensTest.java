/*
 * Opens each goal-related screen under Robolectric, with the app's services bound and a signed-in
 * user set through MFProfileUtils. Start methods are called on a plain launcher activity, and the
 * intent its shadow records is replayed into buildActivity, so each check covers both the extras a
 * start method writes and the screen that reads them. For the four goal screens, open() also
 * checks that the presenter was injected, and content() fetches the fragment in the content
 * container to show which screen is up. The remaining tests cover the weekly goal chart across a
 * stop and restart, the goal notification lists and the switch-to-goal-tracking note.
 */
package com.portfolio.platform.activity.goal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.profile.utils.MFProfileUtils;
import com.portfolio.platform.WatchTestSupport;
import com.portfolio.platform.activity.OnboardingTestSupport;
import com.portfolio.platform.activity.AddGoalNotificationActivity;
import com.portfolio.platform.activity.NotificationGoalTrackingSettingActivity;
import com.portfolio.platform.activity.SwitchToGoalTrackingNoteActivity;
import com.portfolio.platform.activity.goal.add.GoalAddActivity;
import com.portfolio.platform.activity.goal.celebration.GoalCelebrationActivity;
import com.portfolio.platform.activity.goal.detail.GoalDetailActivity;
import com.portfolio.platform.activity.goal.edit.GoalEditActivity;
import com.portfolio.platform.ui.goal.GoalCelebrationFragment;
import com.portfolio.platform.ui.goal.detail.GoalDetailFragment;
import com.portfolio.platform.ui.goal.edit.GoalEditFragment;
import com.solrerio.GoalAddFragment;
import com.solrerio.WeeklyGoalFragment;
import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.goaltracking.GoalStatus;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.solrerio.wearables.fsl.goaltracking.PeriodType;

import java.util.Calendar;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Each goal screen opens from the intent its own start method builds and shows its layout; the
 * four goal screens get their presenter from the injection graph and show their fragment.
 */
@RunWith(RobolectricTestRunner.class)
public class GoalScreensTest {
    private Application app;
    /** A plain activity the screens' start methods are called from. */
    private Activity launcher;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        WatchTestSupport.bindServices(app);
        // A token and a user id set directly give the screens a signed-in state; no sign-up is
        // made in this class.
        MFProfileUtils.getInstance().setUserAccessToken(app, "token-of-a-signed-in-user");
        MFProfileUtils.getInstance().setUserId(app, "user-1");
        launcher = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Generic over FragmentActivity so that all four goal screens can share it; it fails with "no
     * presenter injected" when the field was left null.
     */
    private <T extends FragmentActivity> T open(Class<T> type, Intent startIntent) {
        T activity = Robolectric.buildActivity(type, startIntent).setup().get();
        assertNotNull("no presenter injected", presenterOf(activity));
        return activity;
    }

    private static Object presenterOf(FragmentActivity activity) {
        if (activity instanceof GoalAddActivity) {
            return ((GoalAddActivity) activity).presenter;
        } else if (activity instanceof GoalEditActivity) {
            return ((GoalEditActivity) activity).presenter;
        } else if (activity instanceof GoalDetailActivity) {
            return ((GoalDetailActivity) activity).presenter;
        }
        // Every type not matched above ends up here, so any activity other than the four goal
        // screens throws ClassCastException and must not go through open().
        return ((GoalCelebrationActivity) activity).presenter;
    }

    private static Fragment content(FragmentActivity activity) {
        // The goal screens host their fragment in this content container, so this returns the
        // fragment the screen is showing.
        return activity.getSupportFragmentManager().findFragmentById(com.evlaria.ble.R.id.content);
    }

    @Test
    public void addScreenOpensOnTheSuggestedGoals() {
        // The start method is given a user id, a serial and false; the recorded intent is then
        // replayed into open().
        GoalAddActivity.start(launcher, "user-1", "D0F0123456", false);
        GoalAddActivity activity = open(GoalAddActivity.class, shadowOf(launcher).getNextStartedActivity());

        assertTrue(content(activity) instanceof GoalAddFragment);
        assertNotNull(activity.findViewById(R.id.btn_goal_drink_water));
    }

    @Test
    public void editScreenOpensOnTheGoalForm() {
        Bundle bundle = new Bundle();
        // No goal with id 1 is created in this test, so the form must open from the id alone.
        bundle.putLong("GOAL_ID", 1L);
        GoalEditActivity.start(launcher, bundle);
        GoalEditActivity activity = open(GoalEditActivity.class, shadowOf(launcher).getNextStartedActivity());

        assertTrue(content(activity) instanceof GoalEditFragment);
        assertNotNull(activity.findViewById(R.id.tv_goal_target));
    }

    @Test
    public void detailScreenOpensOnThePastGoal() {
        // As with the edit screen, id 1 is passed without any stored goal behind it.
        GoalDetailActivity.start(launcher, 1L);
        GoalDetailActivity activity = open(GoalDetailActivity.class, shadowOf(launcher).getNextStartedActivity());

        assertTrue(content(activity) instanceof GoalDetailFragment);
        assertNotNull(activity.findViewById(R.id.fl_holder));
    }

    @Test
    public void celebrationScreenOpensOnItsButtons() {
        Activity dashboard = Robolectric.buildActivity(Activity.class).setup().get();
        GoalCelebrationActivity.start(dashboard);
        GoalCelebrationActivity activity = open(GoalCelebrationActivity.class, shadowOf(dashboard).getNextStartedActivity());

        assertTrue(content(activity) instanceof GoalCelebrationFragment);
        assertNotNull(activity.findViewById(R.id.tv_goal_celebration_title));
    }

    @Test
    public void weeklyGoalChartLeftWhileLoadingShowsItsBarsOnReturn() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        // Constructed directly rather than stored, and given a US-locale calendar so that the week
        // layout does not depend on the machine's locale.
        GoalTracking goal = new GoalTracking("Read", Frequency.WEEKLY, 3, PeriodType.WEEK, 0, GoalStatus.ACTIVE);
        final WeeklyGoalFragment chart = WeeklyGoalFragment.newInstance(goal, Calendar.getInstance(Locale.US));
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, chart).commitNow();

        // Left before the bars arrive, then opened again.
        screen.pause().stop().restart().start().resume();
        // Polls until bar 0 exists and fails with the message if it never appears, so a chart that
        // dropped its load at stop and never restarted it stays empty and fails.
        OnboardingTestSupport.waitFor(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                return chart.chart.getBar(0) != null;
            }
        }, "the chart stayed empty");
    }

    @Test
    public void goalNotificationScreensOpenOnTheirLists() {
        AddGoalNotificationActivity.start(launcher);
        // Each screen is built from the intent its own start call just recorded, taken in the
        // order the calls were made.
        Activity add = Robolectric.buildActivity(AddGoalNotificationActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        NotificationGoalTrackingSettingActivity.start(launcher);
        Activity settings = Robolectric.buildActivity(NotificationGoalTrackingSettingActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();

        assertNotNull(add.findViewById(R.id.recycler_view));
        assertNotNull(settings.findViewById(R.id.btn_add));
    }

    @Test
    public void yesOnTheSwitchToGoalTrackingNoteOpensGoalCreation() {
        Intent intent = new Intent(app, SwitchToGoalTrackingNoteActivity.class);
        // The serial given under "serial_number" is expected to be forwarded to goal creation as
        // EXTRA_DEVICE_ID.
        intent.putExtra("serial_number", "D0F0123456");
        Activity activity = Robolectric.buildActivity(SwitchToGoalTrackingNoteActivity.class, intent).setup().get();

        assertNotNull(activity.findViewById(R.id.tv_switch_goal_tracking_question));

        // "Yes" opens goal creation with the button taken for goal tracking; its answer ends the note.
        activity.findViewById(R.id.btn_yes).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Goal creation is started for a result with request code 2000, and building it through
        // open() also checks its presenter.
        assertEquals(2000, started.requestCode);
        GoalAddActivity add = open(GoalAddActivity.class, started.intent);
        // fromLink must be set on the goal screen built from the note's intent.
        assertTrue(add.fromLink);
        assertEquals("D0F0123456", started.intent.getStringExtra("EXTRA_DEVICE_ID"));
        // Even a cancelled answer from goal creation must end the note, and the note must then
        // report RESULT_OK to its own caller.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
