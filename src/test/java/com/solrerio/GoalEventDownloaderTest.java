/*
 * Checks that goal events uploaded to the test server are downloaded into the local goal store
 * once each, and that a failed download is kept for a retry. setUp signs up, saves a goal under
 * server id goal-1, and counts every goal-event-loaded broadcast. downloadEventsOfGoal1 starts the
 * media downloader for that server id and blocks until the count rises by one. The download runs
 * asynchronously and that count is the only sign it has ended, so each test reads the downloader's
 * status and the stores only after the wait.
 */
package com.solrerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.portfolio.platform.ApiServerTestBase;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.WatchTestSupport;
import com.portfolio.platform.activity.OnboardingTestSupport;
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

/** A goal's events come down from the server into the goal store, each once. */
@RunWith(RobolectricTestRunner.class)
public class GoalEventDownloaderTest extends ApiServerTestBase {
    /**
     * The local goal; events fetched for server id goal-1 must end up under its local id.
     */
    private GoalTracking goal;
    /**
     * Raised in the broadcast callback for each loaded broadcast; waits compare against it.
     */
    private int loadedBroadcasts;

    @Before
    public void setUp() {
        // The downloader and stores of an earlier test's app would still serve this one.
        DownloadManager.mediaDownloader = null;
        // Clearing the providers empties the goal store, so the event count asserted later belongs
        // to this test only.
        AppDataProvider.getInstance().clearProviders();
        signUp("goal@example.com");
        goal = new GoalTracking("Water", Frequency.DAILY, 8, PeriodType.DAY, 1, GoalStatus.ACTIVE);
        // The download bundle names this server id, which is what ties the fetched events to this
        // goal.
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
    }

    private void downloadEventsOfGoal1() {
        // The count is read before starting, so a broadcast from an earlier download cannot
        // satisfy this wait.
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
        // The second download fetches the same two events; the count of 2 below shows they are not
        // stored twice.
        downloadEventsOfGoal1();

        assertEquals(2, store.getGoalTrackingEvent(goal.getId()).size());
        assertEquals(DownloadManager.DownloadStatus.SUCCESS, DownloadManager.getMediaDownloader().status);
        assertFalse(DownloadManager.getMediaDownloader().isDownloading());
    }

    @Test
    public void aGoalTheServerCannotAnswerIsPinnedForLater() {
        // Even with the server down, the wait in downloadEventsOfGoal1 still ends, so the loaded
        // broadcast is sent on failure too.
        server.stop();

        downloadEventsOfGoal1();

        assertEquals(DownloadManager.DownloadStatus.FAIL, DownloadManager.getMediaDownloader().status);
        // The failed request is pinned under GoalEventMissingRequest: one entry for the one goal
        // that failed.
        assertEquals(1, AppDataProvider.getInstance().getPinDatabase().getPinObjects("GoalEventMissingRequest").size());
    }

    private void waitUntil(final int broadcasts) {
        OnboardingTestSupport.waitFor(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                return loadedBroadcasts >= broadcasts;
            }
        }, "the download did not finish");
    }
}
