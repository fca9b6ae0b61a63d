package com.solrerio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

    public static void broadcastActiveGoal(GoalTrackingDownloader x0, String str) {
        x0.broadcastActiveChanged(str);
    }

    public static void finishDownload(GoalTrackingDownloader x0) {
        x0.finishAndNotify();
    }

    public static void saveFailedRequestOf(GoalTrackingDownloader x0, int x1, String x2) {
        x0.saveFailedRequest(x1, x2);
    }

    public GoalTrackingDownloader(Context context) {
        super(context);
    }

    public void startDownload(final Bundle bundle) {
        // A null bundle does nothing and leaves the status unchanged.
        if (bundle != null) {
            this.status = DownloadManager.DownloadStatus.DOWNLOADING;
            String string = bundle.getString("startDate");
            String string2 = bundle.getString("endDate");
            String string3 = bundle.getString("updatedAt");
            // The offset defaults to 0, so a bundle without one starts at the first page.
            final int i = bundle.getInt("offset", 0);
            final boolean z = bundle.getBoolean("key_download_checking");
            GetGoalTrackingListRequest getGoalTrackingListRequest = new GetGoalTrackingListRequest(this.context, string, string2, i, 100, string3);
            DownloadManager.getAppDownloader().addRequest(getGoalTrackingListRequest);
            DownloadManager.getAppDownloader().resumeDownload(z);
        }
    }

    public void resumeDownload(boolean z) {
        // Resumes the pending request at its saved offset unless a download is running.
        if (!this.downloading) {
            GetGoalTrackingListRequest getGoalTrackingListRequest = (GetGoalTrackingListRequest) popRequest();
            if (getGoalTrackingListRequest != null) {
                resetAttempts();
                downloadGoalTrackings(getGoalTrackingListRequest.getFromDate(), getGoalTrackingListRequest.getToDate(), getGoalTrackingListRequest.getOffset(), getGoalTrackingListRequest.getUpdatedAt(), z);
            }
        }
    }

    public void downloadGoalTrackings(final String str, final String str2, final int i, final String str3, final boolean z) {
        final GetGoalTrackingListRequest getGoalTrackingListRequest = new GetGoalTrackingListRequest(this.context, str, str2, i, 100, str3);
        MFNetwork.MFServerResultCallback callback = new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse mFResponse) {
                MFGetGoalListRespond mFGetGoalListRespond = (MFGetGoalListRespond) mFResponse;
                String tag = GoalTrackingDownloader.getTag();
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("value: ");
                stringBuilder.append(mFGetGoalListRespond.getGoalTrackingParse() == null ? 0 : mFGetGoalListRespond.getGoalTrackingParse().size());
                MFLogger.d(tag, stringBuilder.toString());
                // A null or empty page is the end condition, and the only path that marks success.
                if (mFGetGoalListRespond.getGoalTrackingParse() == null || mFGetGoalListRespond.getGoalTrackingParse().size() == 0) {
                    GoalTrackingDownloader.this.status = DownloadManager.DownloadStatus.SUCCESS;
                    MFLogger.i(GoalTrackingDownloader.getTag(), "Finished downloading GoalTracking from " + str + " to " + str2);
                    GoalTrackingDownloader.finishDownload(GoalTrackingDownloader.this);
                    return;
                }
                List<MFGoalTrackingResParse> goalTrackingParse = mFGetGoalListRespond.getGoalTrackingParse();
                int size = goalTrackingParse.size();
                GoalTracking activeGoalTracking2 = GoalTrackingHelper.getActiveGoalTracking2();
                // A non-empty updatedAt means an incremental sync; only then does a deletion count
                // as a change to the active goal.
                boolean hasUpdatedAt = !TextUtils.isEmpty(str3);
                boolean z2 = false;
                // Deletions and saves are applied first; the second pass below uses only entries
                // that were not deleted.
                for (MFGoalTrackingResParse mFGoalTrackingResParse : goalTrackingParse) {
                    if (mFGoalTrackingResParse.isDeleted()) {
                        GoalTrackingHelper.disposeGoalTracking(mFGoalTrackingResParse.getObjectId());
                        if (hasUpdatedAt) {
                            z2 = true;
                        }
                        tag = GoalTrackingDownloader.getTag();
                        StringBuilder stringBuilder2 = new StringBuilder();
                        stringBuilder2.append("Inside downloadGoalTrackings - deleted unavailable GoalTracking (not in server) - serverId=");
                        stringBuilder2.append(mFGoalTrackingResParse.getObjectId());
                        stringBuilder2.append(", name=");
                        stringBuilder2.append(mFGoalTrackingResParse.getName());
                        stringBuilder2.append(", createdAt=");
                        stringBuilder2.append(mFGoalTrackingResParse.getCreatedAt());
                        stringBuilder2.append(", updatedAt=");
                        stringBuilder2.append(mFGoalTrackingResParse.getUpdatedAt());
                        MFLogger.d(tag, stringBuilder2.toString());
                    } else {
                        GoalTracking goalTracking = mFGoalTrackingResParse.getGoalTracking();
                        tag = GoalTrackingDownloader.getTag();
                        StringBuilder stringBuilder3 = new StringBuilder();
                        stringBuilder3.append("Inside downloadGoalTrackings - Saving GoalTracking - id=");
                        stringBuilder3.append(goalTracking.getId());
                        stringBuilder3.append(", serverId=");
                        stringBuilder3.append(goalTracking.getServerId());
                        stringBuilder3.append(", name=");
                        stringBuilder3.append(goalTracking.getName());
                        stringBuilder3.append(", createdAt=");
                        stringBuilder3.append(goalTracking.getCreatedAt());
                        stringBuilder3.append(", updatedAt=");
                        stringBuilder3.append(goalTracking.getUpdatedAt());
                        MFLogger.d(tag, stringBuilder3.toString());
                        GoalTrackingHelper.saveGoalTrackingFromServer(goalTracking, mFGoalTrackingResParse.getGoalPhases());
                    }
                }
                ArrayList<String> arrayList2 = new ArrayList<>();
                String activeGoalId = "no active";
                int i2 = 0;
                for (MFGoalTrackingResParse mFGoalTrackingResParse2 : goalTrackingParse) {
                    if (!mFGoalTrackingResParse2.isDeleted()) {
                        GoalTracking goalTracking2 = mFGoalTrackingResParse2.getGoalTracking();
                        if (mFGoalTrackingResParse2.isActive()) {
                            BackendGoalTrackingService.startGetEvents(GoalTrackingDownloader.this.context, goalTracking2.getServerId());
                            activeGoalId = mFGoalTrackingResParse2.getObjectId();
                            // Counts active goals; activeGoalId ends up as the last active one on
                            // the page.
                            i2++;
                            z2 = true;
                        } else {
                            arrayList2.add(goalTracking2.getServerId());
                        }
                    }
                }
                // No active goal came back: the locally active goal changed if the server now lists it as inactive
                if (i2 == 0 && hasUpdatedAt && activeGoalTracking2 != null) {
                    String serverId = activeGoalTracking2.getServerId();
                    for (String inactiveId : arrayList2) {
                        if (serverId != null && serverId.equals(inactiveId)) {
                            z2 = true;
                            break;
                        }
                    }
                }
                // Announces the active goal, which is "no active" when none came back on this
                // page.
                if (z2) {
                    GoalTrackingDownloader.broadcastActiveGoal(GoalTrackingDownloader.this, activeGoalId);
                }
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("goalIds", arrayList2);
                String tag2 = GoalTrackingDownloader.getTag();
                StringBuilder stringBuilder4 = new StringBuilder();
                stringBuilder4.append(" ----- INSIDE ");
                stringBuilder4.append(GoalTrackingDownloader.getTag());
                stringBuilder4.append(", let load goal tracking summaries.");
                MFLogger.d(tag2, stringBuilder4.toString());
                // A summary download starts for this page's inactive ids before the next page is
                // requested.
                BackendGoalTrackingService.startSummaryDownload(GoalTrackingDownloader.this.context, bundle);
                // The next offset moves on by the page size; for example, at offset 100 with 100
                // rows the next request uses offset 200.
                GoalTrackingDownloader.this.downloadGoalTrackings(str, str2, i + size, str3, z);
            }

            @Override
            public void onFail(int statusCode, MFResponse mFResponse) {
                // Retries the same page and offset until isRetryAllowed refuses; then the offset is
                // saved so the download can resume later.
                if (GoalTrackingDownloader.this.isRetryAllowed()) {
                    GoalTrackingDownloader.this.incrementAttempts();
                    GoalTrackingDownloader.this.downloadGoalTrackings(str, str2, i, str3, z);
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
                GoalTrackingDownloader.saveFailedRequestOf(GoalTrackingDownloader.this, i, str3);
                GoalTrackingDownloader.finishDownload(GoalTrackingDownloader.this);
            }
        };
        MFNetwork.getInstance(this.context).execute(getGoalTrackingListRequest, callback);
    }

    /**
     * Failed pages of an incremental sync and of a full sync are saved under different keys, so
     * each can be resumed its own way.
     */
    public final void saveFailedRequest(int i, String str) {
        FailedRequestStore q = AppDataProvider.getInstance().getPinDatabase();
        FailedDownloadRequest failedDownloadRequest = new FailedDownloadRequest(FailedDownloadRequest.GOAL_TRACKING, "", "", i, 100, str);
        if (!TextUtils.isEmpty(str)) {
            q.addPinObject(new PinObject("GoalTrackingUpdateFailedRequest", failedDownloadRequest));
        } else {
            q.addPinObject(new PinObject("GoalTrackingMissing", failedDownloadRequest));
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

    public final void broadcastActiveChanged(String str) {
        if (this.context != null) {
            Intent intent = new Intent("action.download.goaltracking.active.changed");
            intent.putExtra("server_goal_id", str);
            LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(intent);
        }
    }
}
