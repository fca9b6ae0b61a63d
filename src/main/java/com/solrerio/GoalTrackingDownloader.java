package com.solrerio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.downloader.DownloadManager;
import com.portfolio.platform.model.FailedDownloadRequest;
import com.portfolio.platform.model.PinObject;
import com.portfolio.platform.response.goalTracking.MFGetGoalListRespond;
import com.portfolio.platform.response.goalTracking.MFGoalTrackingResParse;
import com.portfolio.platform.service.BackendGoalTrackingService;

import java.util.ArrayList;
import java.util.List;

/**
 * Downloads goal tracking in pages of 100. Each page is applied locally, then the next offset is
 * requested until a page comes back empty.
 */
public class GoalTrackingDownloader extends BaseDownloader {
    public static final String TAG = "yy1";

    public static String getTag() {
        return TAG;
    }

    public static void broadcastActiveGoal(GoalTrackingDownloader downloader, String serverGoalId) {
        downloader.broadcastActiveChanged(serverGoalId);
    }

    public static void finishDownload(GoalTrackingDownloader downloader) {
        downloader.finishAndNotify();
    }

    public static void saveFailedRequestOf(GoalTrackingDownloader downloader, int offset, String updatedAt) {
        downloader.saveFailedRequest(offset, updatedAt);
    }

    public GoalTrackingDownloader(Context context) {
        super(context);
    }

    public void startDownload(final Bundle bundle) {
        // A null bundle does nothing and leaves the status unchanged.
        if (bundle != null) {
            this.status = DownloadManager.DownloadStatus.DOWNLOADING;
            String startDate = bundle.getString("startDate");
            String endDate = bundle.getString("endDate");
            String updatedAt = bundle.getString("updatedAt");
            // The offset defaults to 0, so a bundle without one starts at the first page.
            final int offset = bundle.getInt("offset", 0);
            final boolean needDownloadChecking = bundle.getBoolean("key_download_checking");
            GetGoalTrackingListRequest getGoalTrackingListRequest = new GetGoalTrackingListRequest(this.context, startDate, endDate, offset, 100, updatedAt);
            DownloadManager.getAppDownloader().addRequest(getGoalTrackingListRequest);
            DownloadManager.getAppDownloader().resumeDownload(needDownloadChecking);
        }
    }

    public void resumeDownload(boolean needDownloadChecking) {
        // Resumes the pending request at its saved offset unless a download is running.
        if (!this.downloading) {
            GetGoalTrackingListRequest getGoalTrackingListRequest = (GetGoalTrackingListRequest) popRequest();
            if (getGoalTrackingListRequest != null) {
                resetAttempts();
                downloadGoalTrackings(getGoalTrackingListRequest.getFromDate(), getGoalTrackingListRequest.getToDate(), getGoalTrackingListRequest.getOffset(), getGoalTrackingListRequest.getUpdatedAt(), needDownloadChecking);
            }
        }
    }

    public void downloadGoalTrackings(final String fromDate, final String toDate, final int offset, final String updatedAt, final boolean needDownloadChecking) {
        final GetGoalTrackingListRequest getGoalTrackingListRequest = new GetGoalTrackingListRequest(this.context, fromDate, toDate, offset, 100, updatedAt);
        MFNetwork.MFServerResultCallback callback = new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                MFGetGoalListRespond goalListResponse = (MFGetGoalListRespond) response;
                String tag = GoalTrackingDownloader.getTag();
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("value: ");
                stringBuilder.append(goalListResponse.getGoalTrackingParse() == null ? 0 : goalListResponse.getGoalTrackingParse().size());
                MFLogger.d(tag, stringBuilder.toString());
                // A null or empty page is the end condition, and the only path that marks success.
                if (goalListResponse.getGoalTrackingParse() == null || goalListResponse.getGoalTrackingParse().size() == 0) {
                    GoalTrackingDownloader.this.status = DownloadManager.DownloadStatus.SUCCESS;
                    MFLogger.i(GoalTrackingDownloader.getTag(), "Finished downloading GoalTracking from " + fromDate + " to " + toDate);
                    GoalTrackingDownloader.finishDownload(GoalTrackingDownloader.this);
                    return;
                }
                List<MFGoalTrackingResParse> goalTrackingParse = goalListResponse.getGoalTrackingParse();
                int size = goalTrackingParse.size();
                GoalTracking activeGoalTracking = GoalTrackingHelper.getActiveGoalTracking2();
                // A non-empty updatedAt means an incremental sync; only then does a deletion count
                // as a change to the active goal.
                boolean hasUpdatedAt = !TextUtils.isEmpty(updatedAt);
                boolean activeGoalChanged = false;
                // Deletions and saves are applied first; the second pass below uses only entries
                // that were not deleted.
                for (MFGoalTrackingResParse goalParse : goalTrackingParse) {
                    if (goalParse.isDeleted()) {
                        GoalTrackingHelper.disposeGoalTracking(goalParse.getObjectId());
                        if (hasUpdatedAt) {
                            activeGoalChanged = true;
                        }
                        tag = GoalTrackingDownloader.getTag();
                        StringBuilder deletedMessage = new StringBuilder();
                        deletedMessage.append("Inside downloadGoalTrackings - deleted unavailable GoalTracking (not in server) - serverId=");
                        deletedMessage.append(goalParse.getObjectId());
                        deletedMessage.append(", name=");
                        deletedMessage.append(goalParse.getName());
                        deletedMessage.append(", createdAt=");
                        deletedMessage.append(goalParse.getCreatedAt());
                        deletedMessage.append(", updatedAt=");
                        deletedMessage.append(goalParse.getUpdatedAt());
                        MFLogger.d(tag, deletedMessage.toString());
                    } else {
                        GoalTracking goalTracking = goalParse.getGoalTracking();
                        tag = GoalTrackingDownloader.getTag();
                        StringBuilder savedMessage = new StringBuilder();
                        savedMessage.append("Inside downloadGoalTrackings - Saving GoalTracking - id=");
                        savedMessage.append(goalTracking.getId());
                        savedMessage.append(", serverId=");
                        savedMessage.append(goalTracking.getServerId());
                        savedMessage.append(", name=");
                        savedMessage.append(goalTracking.getName());
                        savedMessage.append(", createdAt=");
                        savedMessage.append(goalTracking.getCreatedAt());
                        savedMessage.append(", updatedAt=");
                        savedMessage.append(goalTracking.getUpdatedAt());
                        MFLogger.d(tag, savedMessage.toString());
                        GoalTrackingHelper.saveGoalTrackingFromServer(goalTracking, goalParse.getGoalPhases());
                    }
                }
                ArrayList<String> inactiveGoalIds = new ArrayList<>();
                String activeGoalId = "no active";
                int activeCount = 0;
                for (MFGoalTrackingResParse goalParse : goalTrackingParse) {
                    if (!goalParse.isDeleted()) {
                        GoalTracking goalTracking = goalParse.getGoalTracking();
                        if (goalParse.isActive()) {
                            BackendGoalTrackingService.startGetEvents(GoalTrackingDownloader.this.context, goalTracking.getServerId());
                            activeGoalId = goalParse.getObjectId();
                            // Counts active goals; activeGoalId ends up as the last active one on
                            // the page.
                            activeCount++;
                            activeGoalChanged = true;
                        } else {
                            inactiveGoalIds.add(goalTracking.getServerId());
                        }
                    }
                }
                // No active goal came back: the locally active goal changed if the server now lists it as inactive
                if (activeCount == 0 && hasUpdatedAt && activeGoalTracking != null) {
                    String serverId = activeGoalTracking.getServerId();
                    for (String inactiveId : inactiveGoalIds) {
                        if (serverId != null && serverId.equals(inactiveId)) {
                            activeGoalChanged = true;
                            break;
                        }
                    }
                }
                // Announces the active goal, which is "no active" when none came back on this
                // page.
                if (activeGoalChanged) {
                    GoalTrackingDownloader.broadcastActiveGoal(GoalTrackingDownloader.this, activeGoalId);
                }
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("goalIds", inactiveGoalIds);
                String summaryTag = GoalTrackingDownloader.getTag();
                StringBuilder summaryMessage = new StringBuilder();
                summaryMessage.append(" ----- INSIDE ");
                summaryMessage.append(GoalTrackingDownloader.getTag());
                summaryMessage.append(", let load goal tracking summaries.");
                MFLogger.d(summaryTag, summaryMessage.toString());
                // A summary download starts for this page's inactive ids before the next page is
                // requested.
                BackendGoalTrackingService.startSummaryDownload(GoalTrackingDownloader.this.context, bundle);
                // The next offset moves on by the page size; for example, at offset 100 with 100
                // rows the next request uses offset 200.
                GoalTrackingDownloader.this.downloadGoalTrackings(fromDate, toDate, offset + size, updatedAt, needDownloadChecking);
            }

            @Override
            public void onFail(int statusCode, MFResponse response) {
                // Retries the same page and offset until isRetryAllowed refuses; then the offset is
                // saved so the download can resume later.
                if (GoalTrackingDownloader.this.isRetryAllowed()) {
                    GoalTrackingDownloader.this.incrementAttempts();
                    GoalTrackingDownloader.this.downloadGoalTrackings(fromDate, toDate, offset, updatedAt, needDownloadChecking);
                    return;
                }
                GoalTrackingDownloader.this.status = DownloadManager.DownloadStatus.FAIL;
                String tag = GoalTrackingDownloader.getTag();
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Error Inside ");
                stringBuilder.append(GoalTrackingDownloader.getTag());
                stringBuilder.append(".downloadGoalTracking while start downloadGoalTracking - request=");
                stringBuilder.append(getGoalTrackingListRequest.toString());
                stringBuilder.append(". STOP!!!!");
                MFLogger.e(tag, stringBuilder.toString());
                GoalTrackingDownloader.saveFailedRequestOf(GoalTrackingDownloader.this, offset, updatedAt);
                GoalTrackingDownloader.finishDownload(GoalTrackingDownloader.this);
            }
        };
        MFNetwork.getInstance(this.context).execute(getGoalTrackingListRequest, callback);
    }

    /**
     * Failed pages of an incremental sync and of a full sync are saved under different keys, so
     * each can be resumed its own way.
     */
    public final void saveFailedRequest(int offset, String updatedAt) {
        FailedRequestStore requestStore = AppDataProvider.getInstance().getPinDatabase();
        FailedDownloadRequest failedDownloadRequest = new FailedDownloadRequest(FailedDownloadRequest.GOAL_TRACKING, "", "", offset, 100, updatedAt);
        if (!TextUtils.isEmpty(updatedAt)) {
            requestStore.addPinObject(new PinObject("GoalTrackingUpdateFailedRequest", failedDownloadRequest));
        } else {
            requestStore.addPinObject(new PinObject("GoalTrackingMissing", failedDownloadRequest));
        }
    }

    /**
     * Finishes this download and starts the next queued one before announcing the end, whether
     * the download succeeded or failed.
     */
    public final void finishAndNotify() {
        DownloadManager.getAppDownloader().finish();
        DownloadManager.getAppDownloader().resumeDownload(false);
        broadcastLoaded();
    }

    public final void broadcastLoaded() {
        // Nothing is sent when the context is null.
        if (this.context != null) {
            Intent intent = new Intent("action.download.goaltracking.loaded");
            LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(intent);
        }
    }

    public final void broadcastActiveChanged(String serverGoalId) {
        if (this.context != null) {
            Intent intent = new Intent("action.download.goaltracking.active.changed");
            intent.putExtra("server_goal_id", serverGoalId);
            LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(intent);
        }
    }
}
