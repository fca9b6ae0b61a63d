package com.portfolio.platform.activity.goal.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.buttonservice.ButtonService;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.network.server.ApiServer;
import com.evlaria.frameworks.profile.MFProfile;
import com.portfolio.platform.data.source.remote.APIClient;
import com.portfolio.platform.response.goalTracking.MFUploadGoalTrackingRespond;
import com.portfolio.platform.service.MFDeviceService;
import com.solrerio.AppDataProvider;
import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.goaltracking.GoalPhase;
import com.solrerio.wearables.fsl.goaltracking.GoalStatus;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.solrerio.wearables.fsl.goaltracking.GoalTrackingProvider;
import com.solrerio.wearables.fsl.goaltracking.PeriodType;

import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Editing a stored goal: the edit screen loads it by GOAL_ID, and Save writes the new target
 * through the goals repository; a change of frequency is confirmed first instead.
 */
@RunWith(RobolectricTestRunner.class)
public class GoalEditActivityTest {
    private static ApiServer server;
    private Application app;
    /** A plain activity the screen's start method is called from. */
    private Activity launcher;
    private GoalTrackingProvider goals;
    private GoalTracking goal;
    private GoalEditActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer();
        System.setProperty(ApiServer.BASE_URL_PROPERTY, server.start());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        bind(MFDeviceService.class, Robolectric.setupService(MFDeviceService.class).onBind(null));
        bind(ButtonService.class, Robolectric.setupService(ButtonService.class).onBind(null));
        signUp();
        launcher = Robolectric.buildActivity(Activity.class).setup().get();
        AppDataProvider.getInstance().clearProviders();
        goals = AppDataProvider.getInstance().getGoalTrackingProvider();
        goal = new GoalTracking("Read", Frequency.DAILY, 2, PeriodType.DAY, 0, GoalStatus.ACTIVE);
        goal.setServerId(upload(goal).getServerId());
        goals.saveGoalTracking(goal);
        Bundle bundle = new Bundle();
        bundle.putLong("GOAL_ID", goal.getId());
        GoalEditActivity.start(launcher, bundle);
        activity = Robolectric.buildActivity(GoalEditActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void bind(Class<?> service, android.os.IBinder binder) {
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, service),
                new ComponentName(app, service), binder);
    }

    private void signUp() {
        final int[] result = {-1};
        MFProfile.getInstance().signUp(app, "goals-" + System.nanoTime() + "@example.com", "first-secret", new MFProfile.Callback() {
            @Override
            public void onFail(MFResponse response, int errorCode) {
                result[0] = errorCode;
            }

            @Override
            public void onSuccess() {
                result[0] = 0;
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (result[0] == -1 || MFProfile.getInstance().getCurrentUser() == null) {
            if (System.currentTimeMillis() > end) {
                fail("no answer from the server");
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, result[0]);
    }

    /** Creates the goal on the server, as the app did when it was started, and answers the stored copy. */
    private GoalTracking upload(GoalTracking newGoal) {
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
        while (stored[0] == null) {
            if (error[0] != 0 || System.currentTimeMillis() > end) {
                fail("goal not created on the server: " + error[0]);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return stored[0];
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theScreenShowsTheStoredGoal() {
        assertEquals("Read", text(R.id.tv_goal_name));
        assertEquals("2 times a day", text(R.id.tv_goal_target));
    }

    @Test
    public void savingANewTargetUpdatesTheGoal() {
        activity.presenter.onValuesChanged(5, 0, Frequency.DAILY.getValue(), 0);
        assertEquals("5 times a day", text(R.id.tv_goal_target));

        activity.findViewById(R.id.btn_goal_save).performClick();
        long end = System.currentTimeMillis() + 10000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        assertEquals(5, goals.getGoalTracking(goal.getId()).getTarget());
    }

    @Test
    public void changingHowOftenAsksFirstAndSavesNothing() {
        activity.presenter.onValuesChanged(2, 0, Frequency.WEEKLY.getValue(), 0);

        activity.findViewById(R.id.btn_goal_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(activity.isFinishing());
        assertEquals(Frequency.DAILY, goals.getGoalTracking(goal.getId()).getFrequency());
    }
}
