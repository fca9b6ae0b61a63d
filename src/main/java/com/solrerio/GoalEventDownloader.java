/*
 * Downloads a goal's events from the server page by page and stores each one that is not yet
 * present against the local goal record. download() queues a request at offset 0, and
 * resumeDownload() pops the next queued request when nothing is running. downloadGoalEvents() then
 * calls itself from the network callback with a growing offset until a page comes back empty.
 * After that, completeDownload() broadcasts and moves on to the next queued goal. status, the
 * attempt count and the request queue come from BaseDownloader and are shared by these calls.
 */
package com.solrerio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.solrerio.wearables.fsl.goaltracking.GoalTrackingEvent;
import com.solrerio.wearables.fsl.goaltracking.GoalTrackingProviderImpl;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.downloader.DownloadManager;
import com.portfolio.platform.model.FailedDownloadRequest;
import com.portfolio.platform.model.PinObject;
import com.portfolio.platform.response.goalTracking.MFGetGoalEventRespond;
import com.portfolio.platform.response.goalTracking.MFGoalEventParse;

import java.util.Collections;
import java.util.List;

/**
 * Fetches the events of one goal in pages of 100 and saves those not stored yet against the local
 * goal. A failed goal is pinned under "GoalEventMissingRequest" with its id as the extra.
 */
public class GoalEventDownloader extends BaseDownloader {
    public static final String TAG = "GoalEventDownloader";

    public GoalEventDownloader(Context context) {
        super(context);
    }

    /**
     * A null bundle or one without "goalId" is ignored.
     */
    public void download(Bundle bundle) {
        if (bundle == null || bundle.getString("goalId") == null) {
            return;
        }
        // Status is set before queuing, so it reads DOWNLOADING even while this request waits
        // behind another goal.
        status = DownloadManager.DownloadStatus.DOWNLOADING;
        addRequest(new GoalEventRequest(context, bundle.getString("goalId"), 100, 0));
        resumeDownload();
    }

    public void resumeDownload() {
        // A running download leaves the queued request for completeDownload, which calls back into
        // this method when the current goal ends.
        if (downloading) {
            return;
        }
        GoalEventRequest request = (GoalEventRequest) popRequest();
        if (request != null) {
            // Attempts are reset only here, per popped request, and not after each successful
            // page, so all pages of one goal share one retry count.
            resetAttempts();
            downloadGoalEvents(request.getGoalId(), request.getOffset());
        }
    }

    public void downloadGoalEvents(final String goalId, final int offset) {
        final GoalEventRequest request = new GoalEventRequest(context, goalId, 100, offset);
        MFNetwork.getInstance(context).execute(request, new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                List<MFGoalEventParse> events = ((MFGetGoalEventRespond) response).getGoalEventParses();
                GoalTrackingProviderImpl goalStore = AppDataProvider.getInstance().getGoalTrackingProvider();
                GoalTracking goalTracking = goalStore.getGoalTrackingByServerId(goalId);
                // An empty page, or a goal not stored here, ends the download.
                if (events == null || events.isEmpty() || goalTracking == null) {
                    // Both cases count as SUCCESS. A short non-empty page does not end the loop,
                    // so a goal with 137 events is fetched at offsets 0, 100 and 137, and the last
                    // request returns empty.
                    status = DownloadManager.DownloadStatus.SUCCESS;
                    MFLogger.i(TAG, "Finished downloading GoalEvent of goal " + goalId);
                    completeDownload();
                    return;
                }
                for (MFGoalEventParse parse : events) {
                    GoalTrackingEvent event = parse.getGoalTrackingEvent();
                    // An event already stored at the same tracked time is not saved twice.
                    if (goalStore.getGoalTrackingEventByTrackingTimes(Collections.singletonList(event.getTrackedAt())).isEmpty()) {
                        // The existence check receives only the tracked time, not the goal.
                        event.setGoalTracking(goalTracking);
                        goalStore.saveGoalTrackingEvent(event);
                    }
                }
                // The next offset adds the number received, so skipped duplicates still advance
                // it: 100 events fetched from offset 0 lead to offset 100.
                downloadGoalEvents(goalId, offset + events.size());
            }

            @Override
            public void onFail(int errorCode, MFResponse response) {
                if (isRetryAllowed()) {
                    incrementAttempts();
                    // A retry repeats the same offset, so pages already stored are not fetched
                    // again.
                    downloadGoalEvents(goalId, offset);
                    return;
                }
                status = DownloadManager.DownloadStatus.FAIL;
                MFLogger.e(TAG, "Error while downloading GoalEvent - request=" + request + ". STOP!!!!");
                // The pinned record carries the goal id with NO_OFFSET and NO_LIMIT, so the offset
                // reached before the failure is not kept.
                AppDataProvider.getInstance().getPinDatabase().addPinObject(new PinObject("GoalEventMissingRequest",
                        new FailedDownloadRequest(FailedDownloadRequest.GOAL_EVENT, "", "", FailedDownloadRequest.NO_OFFSET, FailedDownloadRequest.NO_LIMIT, goalId)));
                completeDownload();
            }
        });
    }

    public final void completeDownload() {
        finish();
        if (context != null) {
            // The broadcast is sent after both success and failure. It goes through
            // PortfolioApp.getInstance(), and context is only checked for null.
            LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(new Intent("action.download.goalevent.loaded"));
        }
        // Called last, so the next queued goal starts only after this one has finished.
        resumeDownload();
    }
}
