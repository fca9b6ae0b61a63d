package com.solrerio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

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
    public final void finishDownload(String str, String str2) {
        DownloadManager.getMainDownloader().finish();
        MFLogger.e(TAG, "onPostDownloaded with downloading is " + this.downloading);
        sendSuccessBroadcast(str, str2);
        DownloadManager.getMainDownloader().resumeDownload(false);
    }

    /**
     * Fetches one page starting at offset i. The callbacks either fetch the next page or end the
     * whole download.
     */
    public void fetchSampleRaw(final String str, final String str2, final int i) {
        final SampleRawRequest sampleRawRequest = new SampleRawRequest(this.context, str, str2, i, 100);
        MFNetwork.getInstance(this.context).execute(sampleRawRequest, new MFNetwork.MFServerResultCallback() {
            @Override
            public void onFail(int errorCode, MFResponse mFResponse) {
                // A failure retries the same page while attempts remain. The attempt counter is
                // reset only when resumeDownload takes a new request.
                if (SampleRawDownloader.this.isRetryAllowed()) {
                    SampleRawDownloader.this.incrementAttempts();
                    SampleRawDownloader.this.fetchSampleRaw(str, str2, i);
                    return;
                }
                DownloadStatus downloadStatus = DownloadStatus.FAIL;
                SampleRawDownloader.this.status = downloadStatus;
                MFLogger.e(SampleRawDownloader.TAG, "Error while start SampleRaw - request=" + sampleRawRequest.toString() + ". STOP!!!! Download status is " + SampleRawDownloader.this.status);
                PortfolioApp.postEvent(new DownloadEvent());
                // The whole date range is pinned for a later retry, not just the failed page.
                SampleRawDownloader.this.recordFailedDownload(str, str2, i, 100);
                // Value 1 marks a failed load; both success paths write 2.
                SharedPreferencesHelper.getInstance().putInt("com.portfolio.sampleraw.isloaded", 1);
                SampleRawDownloader.this.finishDownload(str, str2);
            }

            @Override
            public void onSuccess(MFResponse mFResponse) {
                MFSampleRawByRangeResponse mFSampleRawByRangeResponse = (MFSampleRawByRangeResponse) mFResponse;
                // A missing or empty page counts as success and ends the download, so a range with
                // no data is still saved as synced.
                if (mFSampleRawByRangeResponse.getListSampleRaw() == null || mFSampleRawByRangeResponse.getListSampleRaw().size() == 0) {
                    DownloadStatus downloadStatus = DownloadStatus.SUCCESS;
                    SampleRawDownloader.this.status = downloadStatus;
                    PortfolioApp.postEvent(new DownloadEvent());
                    MFLogger.i(SampleRawDownloader.TAG, "Finished downloading SampleRaw from " + str + " to " + str2);
                    SyncTimeRanges.saveSampleRawRange(str, str2);
                    SharedPreferencesHelper.getInstance().putInt("com.portfolio.sampleraw.isloaded", 2);
                    SampleRawDownloader.this.finishDownload(str, str2);
                } else {
                    for (SampleRaw sampleRaw : mFSampleRawByRangeResponse.getListSampleRaw()) {
                        AppDataProvider.getInstance().getFitnessDatabase().saveSampleRaw(sampleRaw);
                    }
                    int total = mFSampleRawByRangeResponse.getTotal();
                    // The next offset is the page start plus its size. With total 250 and size
                    // 100, offset 0 leads to 100, then 200, then stops at 300.
                    int offset = mFSampleRawByRangeResponse.getOffset() + mFSampleRawByRangeResponse.getSize();
                    PortfolioApp.postEvent(new DownloadEvent());
                    if (offset < total) {
                        SampleRawDownloader.this.fetchSampleRaw(str, str2, offset);
                        return;
                    }
                    DownloadStatus downloadStatus2 = DownloadStatus.SUCCESS;
                    SampleRawDownloader.this.status = downloadStatus2;
                    MFLogger.i(SampleRawDownloader.TAG, "Finished downloading SampleRaw from " + str + " to " + str2);
                    SyncTimeRanges.saveSampleRawRange(str, str2);
                    SharedPreferencesHelper.getInstance().putInt("com.portfolio.sampleraw.isloaded", 2);
                    SampleRawDownloader.this.finishDownload(str, str2);
                }
            }
        });
    }

    public final void recordFailedDownload(String str, String str2, int i, int i2) {
        FailedRequestStore pinDatabase = AppDataProvider.getInstance().getPinDatabase();
        pinDatabase.addPinObject(new PinObject("FitnessSampleMissing", new FailedDownloadRequest(FailedDownloadRequest.SAMPLE_RAW, str, str2, FailedDownloadRequest.NO_OFFSET, FailedDownloadRequest.NO_LIMIT)));
    }

    public final void sendSuccessBroadcast(String str, String str2) {
        Intent intent = new Intent("action.download.sampleraw.success");
        intent.putExtra("activity_sample_raw_data_start_date", str);
        intent.putExtra("activity_sample_raw_data_end_date", str2);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(intent);
    }

    public void resumeDownload(boolean z) {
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
            DownloadStatus downloadStatus = DownloadStatus.DOWNLOADING;
            this.status = downloadStatus;
            String string = bundle.getString("startDate");
            String string2 = bundle.getString("endDate");
            addRequest(new SampleRawRequest(this.context, string, string2, bundle.getInt("offset", 0), 100));
            MFLogger.e(TAG, "Execute new download with downloading is " + this.downloading);
            resumeDownload(false);
        }
    }
}
