package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.portfolio.platform.downloader.DownloadManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Queue of requests handed out one at a time in first-in, first-out order. downloading stays true
 * from a successful pop until finish or reset.
 */
public abstract class BaseDownloader {
    public static final String TAG;
    public int attemptCount;
    public Context context;
    public volatile boolean downloading;
    public List<MFBaseRequest> requests;
    public DownloadManager.DownloadStatus status;

    static {
        TAG = "zy1";
        new SimpleDateFormat("yyyy-MM-dd");
    }

    public BaseDownloader(Context context) {
        this.status = DownloadManager.DownloadStatus.IDLE;
        this.context = context;
        this.requests = new ArrayList<>();
    }

    public synchronized void addRequest(MFBaseRequest request) {
        this.requests.add(request);
        MFLogger.d(TAG, "Inside " + getClass().getSimpleName() + ".put - size=" + this.requests.size());
    }

    public void incrementAttempts() {
        this.attemptCount++;
    }

    public synchronized boolean isDownloading() {
        return this.downloading;
    }

    public void finish() {
        this.downloading = false;
        MFLogger.d(TAG, "Inside " + getClass().getSimpleName() + ".finish - downloading=" + this.downloading);
    }

    /**
     * Takes from the head of the queue. On an empty queue, returns null and clears downloading.
     */
    public synchronized MFBaseRequest popRequest() {
        MFLogger.d(TAG, "Inside " + getClass().getSimpleName() + ".pop - size=" + this.requests.size());
        if (this.requests.size() > 0) {
            this.downloading = true;
            MFLogger.d(TAG, "Inside " + getClass().getSimpleName() + ".pop - downloading=" + this.downloading);
            return this.requests.remove(0);
        }
        this.downloading = false;
        return null;
    }

    /**
     * Drops every queued request, clears the attempt count and returns the status to IDLE.
     */
    public synchronized void reset() {
        MFLogger.e(TAG, "On reset downloader");
        this.requests.clear();
        this.downloading = false;
        resetAttempts();
        this.status = DownloadManager.DownloadStatus.IDLE;
    }

    public void resetAttempts() {
        this.attemptCount = 0;
    }

    /**
     * Only one attempt is allowed: after one incrementAttempts this stays false until
     * resetAttempts or reset.
     */
    public boolean isRetryAllowed() {
        return this.attemptCount < 1;
    }
}
