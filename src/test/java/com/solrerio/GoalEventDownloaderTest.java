package com.solrerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;

import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFLoginResponse;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.network.server.ApiServer;
import com.evlaria.frameworks.profile.request.MFSignUpRequest;
import com.evlaria.frameworks.profile.utils.MFProfileUtils;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.downloader.DownloadManager;
import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.goaltracking.GoalStatus;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.solrerio.wearables.fsl.goaltracking.GoalTrackingProviderImpl;
import com.solrerio.wearables.fsl.goaltracking.PeriodType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A goal's events come down from the server into the goal store, each once. */
@RunWith(RobolectricTestRunner.class)
public class GoalEventDownloaderTest {
    private ApiServer server;
    private Application context;
    private GoalTracking goal;
    private int loadedBroadcasts;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        context = RuntimeEnvironment.getApplication();
        // The downloader and stores of an earlier test's app would still serve this one.
        DownloadManager.mediaDownloader = null;
        AppDataProvider.getInstance().clearProviders();
        MFProfileUtils.getInstance().initBaseUrl(context, server.start());
        MFResponse session = execute(new MFSignUpRequest(context, "goal@example.com", "secret-pass"));
        MFProfileUtils.getInstance().setUserAccessToken(context, ((MFLoginResponse) session).getProfile().getAccessToken());
        goal = new GoalTracking("Water", Frequency.DAILY, 8, PeriodType.DAY, 1, GoalStatus.ACTIVE);
        goal.setServerId("goal-1");
        AppDataProvider.getInstance().getGoalTrackingProvider().saveGoalTracking(goal);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                loadedBroadcasts++;
            }
        }, new IntentFilter("action.download.goalevent.loaded"));
    }

    @After
    public void tearDown() {
        DownloadManager.resetDownloaders();
        server.stop();
    }

    private void downloadEventsOfGoal1() {
        int before = loadedBroadcasts;
        Bundle bundle = new Bundle();
        bundle.putString("goalId", "goal-1");
        DownloadManager.getMediaDownloader().download(bundle);
        waitUntil(before + 1);
    }

    @Test
    public void eventsAreSavedAgainstTheLocalGoalOnce() {
        execute(new UploadGoalEventRequest(context, "goal-1", "uri-1", 20261214, 1765700000L, 1, false));
        execute(new UploadGoalEventRequest(context, "goal-1", "uri-2", 20261214, 1765703600L, 1, false));
        GoalTrackingProviderImpl store = AppDataProvider.getInstance().getGoalTrackingProvider();

        downloadEventsOfGoal1();
        downloadEventsOfGoal1();

        assertEquals(2, store.getGoalTrackingEvent(goal.getId()).size());
        assertEquals(DownloadManager.DownloadStatus.SUCCESS, DownloadManager.getMediaDownloader().status);
        assertFalse(DownloadManager.getMediaDownloader().isDownloading());
    }

    @Test
    public void aGoalTheServerCannotAnswerIsPinnedForLater() {
        server.stop();

        downloadEventsOfGoal1();

        assertEquals(DownloadManager.DownloadStatus.FAIL, DownloadManager.getMediaDownloader().status);
        assertEquals(1, AppDataProvider.getInstance().getPinDatabase().getPinObjects("GoalEventMissingRequest").size());
    }

    private void waitUntil(int broadcasts) {
        long end = System.currentTimeMillis() + 10000;
        while (loadedBroadcasts < broadcasts) {
            if (System.currentTimeMillis() > end) {
                fail("the download did not finish");
            }
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(2);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private MFResponse execute(MFBaseRequest request) {
        final MFResponse[] result = new MFResponse[1];
        MFNetwork.getInstance(context).execute(request, new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                result[0] = response;
            }

            @Override
            public void onFail(int errorCode, MFResponse response) {
                fail("request failed with " + errorCode);
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (result[0] == null) {
            if (System.currentTimeMillis() > end) {
                fail("no answer from the server");
            }
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        return result[0];
    }
}
