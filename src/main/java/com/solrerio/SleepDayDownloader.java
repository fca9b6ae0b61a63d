package com.solrerio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.solrerio.wearables.fsl.sleep.MFSleepDay;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.downloader.DownloadManager;
import com.portfolio.platform.model.FailedDownloadRequest;
import com.portfolio.platform.model.PinObject;
import com.portfolio.platform.response.sleep.MFGetSleepDayListResponse;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * Downloads sleep-day summaries for one date range, saves days not already stored, and pins a
 * failed range so it can be fetched again later.
 */
public class SleepDayDownloader extends BaseDownloader {

    public static final String TAG = "cz1";

    public SleepDayDownloader(Context context) {
        super(context);
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * The pinned request carries no offset and no limit, so a later retry fetches the whole range
     * again.
     */
    public final void recordMissingDay(String startDate, String endDate) {
        FailedRequestStore pinStore = AppDataProvider.getInstance().getPinDatabase();
        FailedDownloadRequest failedDownloadRequest = new FailedDownloadRequest(FailedDownloadRequest.SLEEP_DAY, startDate, endDate, FailedDownloadRequest.NO_OFFSET, FailedDownloadRequest.NO_LIMIT);
        PinObject pinObject = new PinObject("SleepDayMissing", failedDownloadRequest);
        pinStore.addPinObject(pinObject);
    }

    /**
     * Every path ends in onPostDownloaded: an empty result, a saved result, or a failure after the
     * last retry. The retry flag is passed unchanged to every repeat call.
     */
    public void fetchSleepDays(final String startDate, final String endDate, final boolean retry) {
        final SleepDayRequest request = new SleepDayRequest(this.context, startDate, endDate);
        MFNetwork.getInstance(this.context).execute(request, new MFNetwork.MFServerResultCallback() {

            @Override
            public void onSuccess(MFResponse response) {
                final MFGetSleepDayListResponse sleepDayListResponse = (MFGetSleepDayListResponse) response;
                // A null or empty list still counts as success. The range is marked as synced and
                // the loaded flag is set to 2, the same as after saving days.
                if (sleepDayListResponse.getSleeps() == null || sleepDayListResponse.getSleeps().size() == 0) {
                    MFLogger.i(SleepDayDownloader.getTag(), "Inside " + SleepDayDownloader.getTag() + ".downloadSleepDay - Finished downloading SleepDay from " + startDate + " to " + endDate);
                    SleepDayDownloader.this.status = DownloadManager.DownloadStatus.SUCCESS;
                    SyncTimeRanges.saveSleepDayRange(startDate, endDate);
                    SharedPreferencesHelper.getInstance().putInt("com.portfolio.sleepday.isloaded", 2);
                    SleepDayDownloader.this.onPostDownloaded(startDate, endDate);
                    return;
                }
                MFLogger.d(SleepDayDownloader.getTag(), "Inside " + SleepDayDownloader.getTag() + ".downloadSleepDay - sleepDays.size()=" + sleepDayListResponse.getSleeps().size());
                int count = sleepDayListResponse.getSleeps().size();
                for (MFSleepDay sleep : sleepDayListResponse.getSleeps()) {
                    MFLogger.d(SleepDayDownloader.getTag(), "Insert SleepDay - date=" + sleep.getDate() + ", sleepDistribution=" + sleep.getSleepStateDistInMinute());
                    // Days with no date are skipped. Days that isSameSleepDay reports as matching
                    // are also skipped, so downloading the same range twice does not store them
                    // twice.
                    if (!(sleep.getDate() == null || SleepSessionManager.getInstance().isSameSleepDay(sleep))) {
                        SleepSessionManager.getInstance().saveSleepDay(sleep);
                    }
                }
                MFLogger.i(SleepDayDownloader.getTag(), "Inside " + SleepDayDownloader.getTag() + ".downloadSleepDay - Finished downloading SleepDay from " + startDate + " to " + endDate);
                SleepDayDownloader.this.status = DownloadManager.DownloadStatus.SUCCESS;
                SyncTimeRanges.saveSleepDayRange(startDate, endDate);
                SharedPreferencesHelper.getInstance().putInt("com.portfolio.sleepday.isloaded", 2);
                SleepDayDownloader.this.onPostDownloaded(startDate, endDate);
            }

            @Override
            public void onFail(int failCode, MFResponse response) {
                // A retry sends the same range again. The attempt count is reset only in
                // retryPendingDownload, so isRetryAllowed alone limits how many retries happen
                // here.
                if (isRetryAllowed()) {
                    incrementAttempts();
                    fetchSleepDays(startDate, endDate, retry);
                    return;
                }
                SleepDayDownloader.this.status = DownloadManager.DownloadStatus.FAIL;
                MFLogger.e(SleepDayDownloader.getTag(), "Error Inside " + SleepDayDownloader.getTag() + ".downloadSleepDay while start downloadSleepDay - request=" + request.toString() + ". STOP!!!!");
                // Once retries run out, the range is pinned and the loaded flag is set to 1. This
                // tells the failure apart from the value 2 written on success.
                SleepDayDownloader.this.recordMissingDay(startDate, endDate);
                SharedPreferencesHelper.getInstance().putInt("com.portfolio.sleepday.isloaded", 1);
                // Failure runs the same post-download steps as success, including the broadcast
                // named for success.
                SleepDayDownloader.this.onPostDownloaded(startDate, endDate);
            }
        });
    }

    public final void onPostDownloaded(String startDate, String endDate) {
        DownloadManager.getFirmwareDownloader().finish();
        MFLogger.e(TAG, "onPostDownloaded with downloading is " + this.downloading);
        updateSleepGoal(endDate);
        broadcastDownloadSuccess(startDate, endDate);
        DownloadManager.getFirmwareDownloader().retryPendingDownload(false);
    }

    public final void broadcastDownloadSuccess(String startDate, String endDate) {
        Intent intent = new Intent("action.download.sleepday.success");
        intent.putExtra("activity_sample_raw_data_start_date", startDate);
        intent.putExtra("activity_sample_raw_data_end_date", endDate);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(intent);
    }

    /**
     * Copies the last sleep goal to the current user only when the end date is today or later.
     * Today is taken as the start of the current local day, so an end date of yesterday changes
     * nothing. An end date that cannot be parsed is only logged.
     */
    public final void updateSleepGoal(String endTimeStr) {
        Date today = DateHelper2.getStartOfDay(Calendar.getInstance().getTime());
        try {
            Date endTime = DateHelper2.parseDateStrict(endTimeStr);
            if (endTime.getTime() >= today.getTime()) {
                int sleepGoal = AppDataProvider.getInstance().getSleepSessionProvider().getLastSleepGoal();
                if (this.context != null) {
                    MFUser mfUser = MFUser.getCurrentUser(PortfolioApp.getInstance());
                    if (mfUser != null) {
                        mfUser.setCurrentSleepGoal(sleepGoal);
                    }
                }
            }
        } catch (ParseException e) {
            MFLogger.d(TAG, "Endtime input is wrong format, endTimeStr = " + endTimeStr);
        }
    }

    /**
     * Does nothing while a download is running. Otherwise it takes the next queued request and
     * starts it with the attempt count reset.
     */
    public void retryPendingDownload(boolean retry) {
        if (!this.downloading) {
            SleepDayRequest request = (SleepDayRequest) popRequest();
            if (request != null) {
                resetAttempts();
                fetchSleepDays(request.getStartDate(), request.getEndDate(), retry);
            }
        }
    }

    /**
     * A null bundle is ignored. The request is queued before retryPendingDownload runs, so while
     * another download is active it waits in the queue.
     */
    public void startDownload(Bundle bundle) {
        if (bundle != null) {
            this.status = DownloadManager.DownloadStatus.DOWNLOADING;
            String startDate = bundle.getString("startDate");
            String endDate = bundle.getString("endDate");
            addRequest(new SleepDayRequest(this.context, startDate, endDate));
            retryPendingDownload(false);
            MFLogger.d(TAG, "Inside " + TAG + ".downloadSleepDay - downloading SleepDay from " + startDate + " to " + endDate);
        }
    }
}
