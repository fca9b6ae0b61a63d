package com.solrerio;

import com.portfolio.platform.downloader.FileDownloader;

/**
 * Pairs a download event with whether the download succeeded.
 */
public class DownloadEventResponse extends BaseModel2 {
    public FileDownloader.DownloadEvent downloadEvent;
    public boolean successful;

    public DownloadEventResponse(boolean successful, FileDownloader.DownloadEvent downloadEvent) {
        this.successful = successful;
        this.downloadEvent = downloadEvent;
    }

    public FileDownloader.DownloadEvent getDownloadEvent() {
        return this.downloadEvent;
    }

    public boolean isSuccessful() {
        return this.successful;
    }
}
