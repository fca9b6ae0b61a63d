package com.solrerio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.solrerio.wearables.fsl.fitness.SampleDay;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.downloader.DownloadManager;
import com.portfolio.platform.helper.FitnessHelper;
import com.portfolio.platform.model.FailedDownloadRequest;
import com.portfolio.platform.model.FitnessDayData;
import com.portfolio.platform.model.PinObject;
import com.portfolio.platform.response.fitness.MFSampleDayByRangeResponse;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Downloads sample days by date range
 */
public class SampleDayDownloader extends BaseDownloader {

    /**
     * The constant TAG.
     */
    public static final String TAG = "az1";

    /**
     * Instantiates a new Sample day downloader.
     *
     * @param mContext the m context
     */
    public SampleDayDownloader(Context mContext) {
        super(mContext);
    }

    /**
     * Records the range as a failed SAMPLE_DAY request with no offset or limit, so it can be
     * fetched again later.
     */
    public final void pinMissingDay(String startTime, String endTime) {
        FailedRequestStore pinStore = AppDataProvider.getInstance().getPinDatabase();
        FailedDownloadRequest failedDownloadRequest =
                new FailedDownloadRequest(FailedDownloadRequest.SAMPLE_DAY, startTime, endTime, FailedDownloadRequest.NO_OFFSET, FailedDownloadRequest.NO_LIMIT);
        pinStore.addPinObject(new PinObject("FitnessDayMissing", failedDownloadRequest));
    }

    /**
     * Start download the list of sampledays from beginDate to endDate
     *
     * @param beginDate
     * @param endDate
     */
    public void downloadSampleDays(final String beginDate, final String endDate, final boolean needDownloadChecking) {
        final SampleDayRequest request = new SampleDayRequest(context, beginDate, endDate);
        MFNetwork.getInstance(context).execute(request, new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse mfResponse) {
                MFSampleDayByRangeResponse response = (MFSampleDayByRangeResponse) mfResponse;
                // An empty or null response still counts as success, so the range is saved and
                // will not be requested again.
                if (response.getSampleDays() == null || response.getSampleDays().size() == 0) {
                    status = DownloadManager.DownloadStatus.SUCCESS;
                    PortfolioApp.postEvent(new DownloadEvent());
                    MFLogger.i(TAG, "Finished downloading SampleDay from " + beginDate + " to " + endDate);
                    SyncTimeRanges.saveSampleDayRange(beginDate, endDate);
                    // The flag is 2 after success and 1 after a final failure.
                    SharedPreferencesHelper.getInstance().putInt("com.portfolio.sampleday.isloaded", 2);
                    finishDownload(beginDate, endDate);
                    return;
                }
                List<FitnessDayData> sampleDayDataList = response.getSampleDays();
                for (FitnessDayData dayData : sampleDayDataList) {
                    SampleDay sampleDay = FitnessHelper.getInstance().toSampleDay(dayData);
                    // skip days that are already in the db
                    if (!FitnessHelper.getInstance().hasSampleDay(dayData)) {
                        FitnessHelper.getInstance().saveSampleDay(sampleDay);
                    }
                }
                status = DownloadManager.DownloadStatus.SUCCESS;
                PortfolioApp.postEvent(new DownloadEvent());
                MFLogger.i(TAG, "Finished downloading SampleDay from " + beginDate + " to " + endDate);
                SyncTimeRanges.saveSampleDayRange(beginDate, endDate);
                SharedPreferencesHelper.getInstance().putInt("com.portfolio.sampleday.isloaded", 2);
                finishDownload(beginDate, endDate);
            }

            @Override
            public void onFail(int fail, MFResponse mfResponse) {
                if (isRetryAllowed()) {
                    incrementAttempts();
                    // A retry calls the method again with the same arguments; nothing finishes
                    // until the retries run out.
                    downloadSampleDays(beginDate, endDate, needDownloadChecking);
                } else {
                    status = DownloadManager.DownloadStatus.FAIL;
                    MFLogger.e(TAG, "Error while start SampleDay - request=" + request.toString() + ". STOP!!!!");
                    PortfolioApp.postEvent(new DownloadEvent());
                    // Missing days are pinned only after all retries fail.
                    pinMissingDay(beginDate, endDate);
                    SharedPreferencesHelper.getInstance().putInt("com.portfolio.sampleday.isloaded", 1);
                    finishDownload(beginDate, endDate);
                }
            }
        });
    }


    /**
     * The next queued range is started last, after the broadcast for this one.
     */
    public final void finishDownload(String startSampleDay, String endSampleDay) {
        DownloadManager.getWatchFaceDownloader().finish();
        MFLogger.e(TAG, "onPostDownloaded with downloading is " + downloading);
        updateStepGoal(endSampleDay);
        broadcastDownloadSuccess(startSampleDay, endSampleDay);
        DownloadManager.getWatchFaceDownloader().resumeDownload(false);
    }

    public final void updateStepGoal(String endSampleDay) {
        Date currentDate = DateHelper2.getStartOfDay(Calendar.getInstance().getTime());
        Date endDate;
        try {
            endDate = DateHelper2.parseDateStrict(endSampleDay);
        } catch (ParseException e) {
            MFLogger.d(TAG, "Endtime input is wrong format, endTimeStr = " + endSampleDay);
            return;
        }
        // The step goal is copied to the user only when the range reaches today or later,
        // comparing against the start of today.
        if (endDate.getTime() >= currentDate.getTime()) {
            int currentStepGoal = FitnessHelper.getInstance().getCurrentStepGoal();
            if (context != null) {
                MFUser user = MFUser.getCurrentUser(PortfolioApp.getInstance());
                if (user != null) {
                    user.setCurrentStepGoal(currentStepGoal);
                }
            }
        }
    }

    public final void broadcastDownloadSuccess(String startSampleDay, String endSampleDay) {
        Intent intent = new Intent("action.download.sampleday.success");
        intent.putExtra("activity_sample_raw_data_start_date", startSampleDay);
        intent.putExtra("activity_sample_raw_data_end_date", endSampleDay);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(intent);
    }

    public void resumeDownload(boolean needDownloadChecking) {
        // This does nothing if a download is already running or no request is stored.
        if (!downloading) {
            SampleDayRequest request = (SampleDayRequest) popRequest();
            if (request != null) {
                resetAttempts();
                downloadSampleDays(request.getStartDate(), request.getEndDate(), needDownloadChecking);
            }
        }
    }

    /**
     * The bundle's startDate and endDate become the stored request before resuming.
     */
    public void startFromBundle(Bundle bundle) {
        if (bundle == null) return;
        status = DownloadManager.DownloadStatus.DOWNLOADING;
        String startSampleDay = bundle.getString("startDate");
        String endSampleDay = bundle.getString("endDate");
        boolean needDownloadChecking = bundle.getBoolean("key_download_checking");
        SampleDayRequest request = new SampleDayRequest(context, startSampleDay, endSampleDay);
        addRequest(request);
        resumeDownload(needDownloadChecking);
    }
}
