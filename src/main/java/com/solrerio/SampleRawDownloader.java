package com.solrerio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.solrerio.wearables.fsl.fitness.SampleRaw;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.downloader.DownloadManager;
import com.portfolio.platform.downloader.DownloadManager.DownloadStatus;
import com.portfolio.platform.model.FailedDownloadRequest;
import com.portfolio.platform.model.PinObject;
import com.portfolio.platform.response.fitness.MFSampleRawByRangeResponse;

/**
 * Downloads raw fitness samples for a start/end date range in pages of 100. Each page is saved to
 * the fitness database, and completion is reported through events, preferences and a local
 * broadcast.
 */
public class SampleRawDownloader extends BaseDownloader {
    public static final String TAG = "bz1";

    public SampleRawDownloader(Context context) {
        super(context);
    }

    @Override
    public synchronized boolean isDownloading() {
        return this.downloading;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Order matters here. The main downloader is finished and listeners are told before the main
     * downloader resumes, so the next queued download starts only after this one is reported.
     */
    public final void finishDownload(String startDate, String endDate) {
        DownloadManager.getMainDownloader().finish();
        MFLogger.e(TAG, "onPostDownloaded with downloading is " + this.downloading);
        sendSuccessBroadcast(startDate, endDate);
        DownloadManager.getMainDownloader().resumeDownload(false);
    }

    /**
     * Fetches one page starting at startOffset. The callbacks either fetch the next page or end the
     * whole download.
     */
    public void fetchSampleRaw(final String startDate, final String endDate, final int startOffset) {
        final SampleRawRequest sampleRawRequest = new SampleRawRequest(this.context, startDate, endDate, startOffset, 100);
        MFNetwork.getInstance(this.context).execute(sampleRawRequest, new MFNetwork.MFServerResultCallback() {
            @Override
            public void onFail(int errorCode, MFResponse response) {
                // A failure retries the same page while attempts remain. The attempt counter is
                // reset only when resumeDownload takes a new request.
                if (SampleRawDownloader.this.isRetryAllowed()) {
                    SampleRawDownloader.this.incrementAttempts();
                    SampleRawDownloader.this.fetchSampleRaw(startDate, endDate, startOffset);
                    return;
                }
                SampleRawDownloader.this.status = DownloadStatus.FAIL;
                MFLogger.e(SampleRawDownloader.TAG, "Error while start SampleRaw - request=" + sampleRawRequest.toString() + ". STOP!!!! Download status is " + SampleRawDownloader.this.status);
                PortfolioApp.postEvent(new DownloadEvent());
                // The whole date range is pinned for a later retry, not just the failed page.
                SampleRawDownloader.this.recordFailedDownload(startDate, endDate, startOffset, 100);
                // Value 1 marks a failed load; both success paths write 2.
                SharedPreferencesHelper.getInstance().putInt("com.portfolio.sampleraw.isloaded", 1);
                SampleRawDownloader.this.finishDownload(startDate, endDate);
            }

            @Override
            public void onSuccess(MFResponse response) {
                MFSampleRawByRangeResponse pageResponse = (MFSampleRawByRangeResponse) response;
                // A missing or empty page counts as success and ends the download, so a range with
                // no data is still saved as synced.
                if (pageResponse.getListSampleRaw() == null || pageResponse.getListSampleRaw().size() == 0) {
                    SampleRawDownloader.this.status = DownloadStatus.SUCCESS;
                    PortfolioApp.postEvent(new DownloadEvent());
                    MFLogger.i(SampleRawDownloader.TAG, "Finished downloading SampleRaw from " + startDate + " to " + endDate);
                    SyncTimeRanges.saveSampleRawRange(startDate, endDate);
                    SharedPreferencesHelper.getInstance().putInt("com.portfolio.sampleraw.isloaded", 2);
                    SampleRawDownloader.this.finishDownload(startDate, endDate);
                } else {
                    for (SampleRaw sampleRaw : pageResponse.getListSampleRaw()) {
                        AppDataProvider.getInstance().getFitnessDatabase().saveSampleRaw(sampleRaw);
                    }
                    int total = pageResponse.getTotal();
                    // The next offset is the page start plus its size. With total 250 and size
                    // 100, offset 0 leads to 100, then 200, then stops at 300.
                    int offset = pageResponse.getOffset() + pageResponse.getSize();
                    PortfolioApp.postEvent(new DownloadEvent());
                    if (offset < total) {
                        SampleRawDownloader.this.fetchSampleRaw(startDate, endDate, offset);
                        return;
                    }
                    SampleRawDownloader.this.status = DownloadStatus.SUCCESS;
                    MFLogger.i(SampleRawDownloader.TAG, "Finished downloading SampleRaw from " + startDate + " to " + endDate);
                    SyncTimeRanges.saveSampleRawRange(startDate, endDate);
                    SharedPreferencesHelper.getInstance().putInt("com.portfolio.sampleraw.isloaded", 2);
                    SampleRawDownloader.this.finishDownload(startDate, endDate);
                }
            }
        });
    }

    public final void recordFailedDownload(String startDate, String endDate, int offset, int limit) {
        FailedRequestStore pinDatabase = AppDataProvider.getInstance().getPinDatabase();
        pinDatabase.addPinObject(new PinObject("FitnessSampleMissing", new FailedDownloadRequest(FailedDownloadRequest.SAMPLE_RAW, startDate, endDate, FailedDownloadRequest.NO_OFFSET, FailedDownloadRequest.NO_LIMIT)));
    }

    public final void sendSuccessBroadcast(String startDate, String endDate) {
        Intent intent = new Intent("action.download.sampleraw.success");
        intent.putExtra("activity_sample_raw_data_start_date", startDate);
        intent.putExtra("activity_sample_raw_data_end_date", endDate);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(intent);
    }

    public void resumeDownload(boolean needDownloadChecking) {
        MFLogger.e(TAG, "Execute new download with downloading is " + this.downloading);
        // Does nothing while a download is running or when the queue is empty.
        if (!this.downloading) {
            SampleRawRequest sampleRawRequest = (SampleRawRequest) popRequest();
            if (sampleRawRequest != null) {
                resetAttempts();
                fetchSampleRaw(sampleRawRequest.getStartDate(), sampleRawRequest.getEndDate(), sampleRawRequest.getOffset());
            }
        }
    }

    /**
     * A null bundle is ignored, and a missing offset starts at 0.
     */
    public void startDownload(Bundle bundle) {
        if (bundle != null) {
            this.status = DownloadStatus.DOWNLOADING;
            String startDate = bundle.getString("startDate");
            String endDate = bundle.getString("endDate");
            addRequest(new SampleRawRequest(this.context, startDate, endDate, bundle.getInt("offset", 0), 100));
            MFLogger.e(TAG, "Execute new download with downloading is " + this.downloading);
            resumeDownload(false);
        }
    }
}
