package com.solrerio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.solrerio.wearables.fsl.goaltracking.GoalTrackingProviderImpl;
import com.solrerio.wearables.fsl.goaltracking.GoalTrackingSummary;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.downloader.DownloadManager;
import com.portfolio.platform.model.FailedDownloadRequest;
import com.portfolio.platform.model.PinObject;
import com.portfolio.platform.response.goalTracking.MFGetGoalSummaryResponse;
import com.portfolio.platform.response.goalTracking.MFGoalSummaryParse;
import com.portfolio.platform.service.BackendGoalTrackingService;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Fetches goal summaries page by page and saves each one against its local goal. Failures are
 * retried, and completion is reported to the asset downloader.
 */
public class GoalSummaryDownloader extends BaseDownloader {
    public static final String TAG = "xy1";
    public List<String> goalIds;
    public int limit;
    public int offset;

    public GoalSummaryDownloader(Context context) {
        super(context);
    }

    public void downloadGoalSummaries(List<String> goalIds, int limit, int offset, boolean isChecking) {

        final GoalSummaryRequest request = new GoalSummaryRequest(context, goalIds, limit, offset);
        MFLogger.d(TAG, " ----- INSIDE " + TAG + ", let load goal tracking summaries, created requests with goalIds size = " + goalIds.size());

        MFNetwork.getInstance(context).execute(request, new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                MFGetGoalSummaryResponse getGoalSummaryResponse = (MFGetGoalSummaryResponse) response;
                MFLogger.d(TAG, "----INSIDE " + TAG + ", downloadGoalEvents, respond item size: " + getGoalSummaryResponse.getSize());
                List<MFGoalSummaryParse> items = getGoalSummaryResponse.getItems();
                // An empty page ends the download. The requested ids are logged joined by ", ".
                if (items == null || items.size() == 0) {
                    StringBuilder ids = new StringBuilder();
                    for (String goalId : goalIds) {
                        ids.append(goalId);
                        ids.append(", ");
                    }
                    MFLogger.i(TAG, "Finished downloading GoalSummary of Goal ids = " + ids.toString());
                    completeDownload();
                    return;
                }

                GoalTrackingProviderImpl goalStore = AppDataProvider.getInstance().getGoalTrackingProvider();
                for (MFGoalSummaryParse item : items) {
                    GoalTracking goalTracking = goalStore.getGoalTrackingByServerId(item.getGoalId());
                    // An item with an unknown goal id is skipped, and the rest of the page is
                    // still saved.
                    if (goalTracking == null) {
                        continue;
                    }
                    GoalTrackingSummary summary = item.getSummary();
                    summary.setGoalTracking(goalTracking);
                    goalStore.saveGoalTrackingSummary(summary);
                    BackendGoalTrackingService.startGetEvents(context, item.getGoalId());
                }
                int newOffset = getGoalSummaryResponse.getOffset();
                // Paging example: offset 0, size 100, total 250 requests offset 100 next. At
                // offset 200 with size 50, 250 >= 250 ends it. The next offset adds limit, not the
                // returned size.
                if (newOffset + getGoalSummaryResponse.getSize() >= getGoalSummaryResponse.getTotal()) {
                    completeDownload();
                } else {
                    downloadGoalSummaries(goalIds, limit, newOffset + limit, isChecking);
                }


            }

            @Override
            public void onFail(int errorCode, MFResponse response) {
                // Retries the same page until isRetryAllowed refuses. Then the status becomes FAIL
                // and the whole id list is stored.
                if (isRetryAllowed()) {
                    incrementAttempts();
                    downloadGoalSummaries(goalIds, limit, offset, isChecking);
                    return;
                }
                status = DownloadManager.DownloadStatus.FAIL;
                MFLogger.e(TAG, "Error Inside " + TAG + ".downloadGoalEvent while start downloadGoalEvent - request=" + request.toString() + ". STOP!!!!");
                saveMissingGoalIds(goalIds);
                completeDownload();
            }
        });
    }

    public final void completeDownload() {
        // finish runs before resumeDownload(false), so the next queued request is started only
        // after this one is closed.
        DownloadManager.getAssetDownloader().finish();
        MFLogger.d(TAG, " ----- INSIDE " + TAG + ", let load goal tracking summaries, finish download summaries with downloading = " + downloading);
        broadcastGoalSummaryLoaded();
        DownloadManager.getAssetDownloader().resumeDownload(false);
    }

    public final void broadcastGoalSummaryLoaded() {

        // No broadcast is sent when context is null. When sent, it goes through the app instance.
        if (context != null) {
            Intent intent = new Intent("action.download.goalsummary.loaded");
            LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(intent);
            MFLogger.d(TAG, "Inside " + TAG + ", broadcastGoalSummaryDownloaded");
        }
    }

    public final void saveMissingGoalIds(List<String> goalIds) {
        Gson parse = new Gson();
        Type type = new TypeToken<List<String>>() {
        }.getType();
        String goalIdsString = parse.toJson(goalIds, type);
        FailedRequestStore pinStore = AppDataProvider.getInstance().getPinDatabase();
        // Stored as a GOAL_SUMMARY request with no offset or limit and the ids as a JSON list.
        FailedDownloadRequest failedRequest = new FailedDownloadRequest(FailedDownloadRequest.GOAL_SUMMARY, "", "", FailedDownloadRequest.NO_OFFSET, FailedDownloadRequest.NO_LIMIT, goalIdsString);
        pinStore.addPinObject(new PinObject("GoalSummaryMissingRequest", failedRequest));
    }

    public void resumeDownload(boolean isChecking) {
        // Only one download runs at a time. Queued requests wait for the next resume.
        if (downloading) {
            return;
        }
        GoalSummaryRequest request = (GoalSummaryRequest) popRequest();
        if (request != null) {
            // The retry count starts fresh for each request taken from the queue.
            resetAttempts();
            goalIds = request.getGoalIds();
            limit = request.getLimit();
            offset = request.getOffset();
            downloadGoalSummaries(goalIds, limit, offset, isChecking);
        }
    }


    public void download(Bundle bundle) {
        status = DownloadManager.DownloadStatus.DOWNLOADING;
        ArrayList<String> goalIds = bundle.getStringArrayList("goalIds");
        // Missing values default to limit 100 and offset 0.
        int limit = bundle.getInt("limit", 100);
        int offset = bundle.getInt("offset", 0);
        boolean isChecking = bundle.getBoolean("key_download_checking");
        GoalSummaryRequest request = new GoalSummaryRequest(context, goalIds, limit, offset);
        DownloadManager.getAssetDownloader().addRequest(request);
        DownloadManager.getAssetDownloader().resumeDownload(isChecking);
    }
}
