package com.solrerio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.solrerio.wearables.fsl.sleep.MFSleepSession;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.downloader.DownloadManager;
import com.portfolio.platform.model.FailedDownloadRequest;
import com.portfolio.platform.model.PinObject;
import com.portfolio.platform.response.sleep.MFGetSleepSessionsListResponse;

import java.util.Date;

/**
 * downloads sleep sessions for a date range in pages of 100 and saves sessions that are new or
 * newer than the stored copy
 */
public class SleepSessionDownloader extends BaseDownloader {
    public static final String TAG = "dz1";

    public static void postDownloaded(SleepSessionDownloader downloader, String startDate, String endDate) {
        downloader.onPostDownloaded(startDate, endDate);
    }

    public static String getTag() {
        return TAG;
    }

    public static void saveFailedRequest(SleepSessionDownloader downloader, String startDate, String endDate, int offset, int limit) {
        downloader.addFailedRequest(startDate, endDate, offset, limit);
    }

    /**
     * records the range as a pinned FailedDownloadRequest under the key "SleepSessionMissing"
     */
    public final void addFailedRequest(String startDate, String endDate, int offset, int limit) {
        FailedRequestStore pinStore = AppDataProvider.getInstance().getPinDatabase();
        pinStore.addPinObject(new PinObject("SleepSessionMissing", new FailedDownloadRequest(FailedDownloadRequest.SLEEP_SESSION, startDate, endDate, FailedDownloadRequest.NO_OFFSET, FailedDownloadRequest.NO_LIMIT)));
    }

    public final void broadcastSuccess() {
        Intent intent = new Intent("action.download.sleepsession.success");
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(intent);
    }

    /**
     * runs after both the final success and the final failure; in this class it is the only place
     * that clears the downloading flag that download() checks
     */
    public final void onPostDownloaded(String startDate, String endDate) {
        DownloadManager.getComplicationDownloader().finish();
        MFLogger.e(TAG, "onPostDownloaded with downloading is " + this.downloading);
        broadcastSuccess();
        DownloadManager.getComplicationDownloader().executeNewDownload(false);
    }

    /**
     * a null bundle, or a download already running, is ignored; the offset defaults to 0 and the
     * page size is fixed at 100
     */
    public void download(Bundle bundle) {
        if (bundle == null || DownloadManager.getComplicationDownloader().isDownloading()) {
            return;
        }
        MFLogger.d(TAG, "Inside " + TAG + ".download");
        this.status = DownloadManager.DownloadStatus.DOWNLOADING;
        String string = bundle.getString("startDate");
        String string2 = bundle.getString("endDate");
        addRequest(new SleepSessionRequest(this.context, string, string2, bundle.getInt("offset", 0), 100));
        executeNewDownload(false);
    }

    /**
     * attempts are reset only here, once for each request taken from the queue
     */
    public void executeNewDownload(boolean flag) {
        MFLogger.d(TAG, "Inside " + TAG + ".executeNewDownload");
        if (!this.downloading) {
            SleepSessionRequest sleepSessionRequest = (SleepSessionRequest) popRequest();
            if (sleepSessionRequest != null) {
                resetAttempts();
                downloadSleepSession(sleepSessionRequest.getStartDate(), sleepSessionRequest.getEndDate(), sleepSessionRequest.getOffset(), flag);
            }
        }
    }

    /**
     * each successful page calls this again with the offset moved past it, e.g. offset 100 with 37
     * sessions returned goes on to 137; the range ends when a page comes back empty
     */
    public void downloadSleepSession(final String startDate, final String endDate, final int offset, final boolean flag) {
        MFLogger.d(TAG, "Inside " + TAG + ".downloadSleepSession - startDate=" + startDate + ", endDate=" + endDate + ", offset=" + offset);
        final SleepSessionRequest sleepSessionRequest = new SleepSessionRequest(this.context, startDate, endDate, offset, 100);
        MFNetwork.getInstance(this.context).execute(sleepSessionRequest, new MFNetwork.MFServerResultCallback() {
            @Override
            public void onFail(int code, MFResponse mFResponse) {
                // a failed page is retried with the same offset; the attempt count is not reset
                // between pages, so one retry budget covers the whole range
                if (SleepSessionDownloader.this.isRetryAllowed()) {
                    SleepSessionDownloader.this.incrementAttempts();
                    SleepSessionDownloader.this.downloadSleepSession(startDate, endDate, offset, flag);
                    return;
                }
                SleepSessionDownloader.this.status = DownloadManager.DownloadStatus.FAIL;
                MFLogger.e(SleepSessionDownloader.TAG, "Error Inside " + SleepSessionDownloader.TAG + ".downloadSleepSession while start downloadSleepSession - request(s=" + sleepSessionRequest.toString() + ". STOP!!!!");
                SleepSessionDownloader.saveFailedRequest(SleepSessionDownloader.this, startDate, endDate, offset, 100);
                // 1 is written after giving up and 2 when the range finishes
                SharedPreferencesHelper.getInstance().putInt("com.portfolio.sleepsession.isloaded", 1);
                SleepSessionDownloader.postDownloaded(SleepSessionDownloader.this, startDate, endDate);
            }

            @Override
            public void onSuccess(MFResponse mFResponse) {
                MFGetSleepSessionsListResponse mFGetSleepSessionsListResponse = (MFGetSleepSessionsListResponse) mFResponse;
                // a null or empty page ends the range, and only this path saves it to
                // SyncTimeRanges
                if (mFGetSleepSessionsListResponse.getSleepSession() == null || mFGetSleepSessionsListResponse.getSleepSession().size() == 0) {
                    MFLogger.i(SleepSessionDownloader.TAG, "Inside " + SleepSessionDownloader.TAG + ".downloadSleepSession - Finished downloading SleepSession from " + startDate + " to " + endDate);
                    SleepSessionDownloader.this.status = DownloadManager.DownloadStatus.SUCCESS;
                    SyncTimeRanges.saveSleepSessionRange(startDate, endDate);
                    SharedPreferencesHelper.getInstance().putInt("com.portfolio.sleepsession.isloaded", 2);
                    SleepSessionDownloader.postDownloaded(SleepSessionDownloader.this, startDate, endDate);
                    return;
                }
                MFLogger.d(SleepSessionDownloader.TAG, "Inside " + SleepSessionDownloader.TAG + ".downloadSleepSession - sleepSessions.size()=" + mFGetSleepSessionsListResponse.getSleepSession().size());
                for (MFSleepSession mFSleepSession : mFGetSleepSessionsListResponse.getSleepSession()) {
                    MFLogger.d(SleepSessionDownloader.TAG, "Inside " + SleepSessionDownloader.TAG + ".downloadSleepSession - sleepSessionResponse=" + mFSleepSession);
                    // sessions with a negative date are skipped
                    if (mFSleepSession.getDate() >= 0) {
                        // stored sessions are looked up by their real end time
                        MFSleepSession existingSession = AppDataProvider.getInstance().getSleepSessionProvider().getSleepSession(mFSleepSession.getRealEndTime());
                        // a session is inserted when none is stored or the stored one has no
                        // updatedAt; its edited values start as copies of the real ones
                        if (existingSession == null || existingSession.getUpdatedAt() == null) {
                            mFSleepSession.setEditedSleepMinutes(mFSleepSession.getRealSleepMinutes());
                            mFSleepSession.setEditedStartTime(mFSleepSession.getRealStartTime());
                            mFSleepSession.setEditedEndTime(mFSleepSession.getRealEndTime());
                            mFSleepSession.setEditedSleepStateDistInMinute(mFSleepSession.getRealSleepStateDistInMinute());
                            MFLogger.i(SleepSessionDownloader.TAG, "Insert sleep session - date=" + DateHelper2.formatDate(new Date(mFSleepSession.getDate())) + ", sleepDistribution=" + mFSleepSession.getEditedSleepStateDistInMinute());
                            AppDataProvider.getInstance().getSleepDatabase().editSleepSession(mFSleepSession);
                        } else if (existingSession.getUpdatedAt().getMillis() < mFSleepSession.getUpdatedAt().getMillis()) {
                            // the server copy is newer than the stored one
                            mFSleepSession.setEditedSleepMinutes(mFSleepSession.getRealSleepMinutes());
                            mFSleepSession.setEditedStartTime(mFSleepSession.getRealStartTime());
                            mFSleepSession.setEditedEndTime(mFSleepSession.getRealEndTime());
                            mFSleepSession.setEditedSleepStateDistInMinute(mFSleepSession.getRealSleepStateDistInMinute());
                            MFLogger.i(SleepSessionDownloader.TAG, "Edit sleep session - date=" + DateHelper2.formatDate(new Date(mFSleepSession.getDate())) + ", sleepDistribution=" + mFSleepSession.getEditedSleepStateDistInMinute());
                            AppDataProvider.getInstance().getSleepDatabase().editSleepSession(mFSleepSession);
                        }
                    }
                }
                SleepSessionDownloader.this.downloadSleepSession(startDate, endDate, offset + mFGetSleepSessionsListResponse.getSleepSession().size(), flag);
            }
        });
    }

    public SleepSessionDownloader(Context context) {
        super(context);
    }
}
