package com.portfolio.platform.downloader;

import com.solrerio.GoalEventDownloader;
import com.solrerio.GoalSummaryDownloader;
import com.solrerio.GoalTrackingDownloader;
import com.solrerio.SampleDayDownloader;
import com.solrerio.SampleRawDownloader;
import com.solrerio.SleepDayDownloader;
import com.solrerio.SleepSessionDownloader;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;

/**
 * Holds one lazily created instance of each downloader, built on first request with the
 * application instance as its context.
 */
public class DownloadManager {
    /**
     * The fields' names do not tell what each downloader fetches: mainDownloader holds the raw
     * samples, watchFaceDownloader the sample days, firmwareDownloader the sleep days,
     * complicationDownloader the sleep sessions, appDownloader the goal tracking, mediaDownloader
     * the goal events and assetDownloader the goal summaries.
     */
    public static SampleRawDownloader mainDownloader;
    public static SampleDayDownloader watchFaceDownloader;
    public static SleepDayDownloader firmwareDownloader;
    public static SleepSessionDownloader complicationDownloader;
    public static GoalTrackingDownloader appDownloader;
    public static GoalEventDownloader mediaDownloader;
    public static GoalSummaryDownloader assetDownloader;

    public enum DownloadStatus {
        IDLE,
        SUCCESS,
        DOWNLOADING,
        ConnectionResult,
        FAIL
    }

    /**
     * Synchronized on the class so concurrent first calls create only one instance; the same holds
     * for every getter below.
     */
    public static synchronized GoalEventDownloader getMediaDownloader() {
        if (mediaDownloader == null) {
            mediaDownloader = new GoalEventDownloader(PortfolioApp.getInstance());
        }
        return mediaDownloader;
    }

    public static synchronized GoalSummaryDownloader getAssetDownloader() {
        if (assetDownloader == null) {
            assetDownloader = new GoalSummaryDownloader(PortfolioApp.getInstance());
        }
        return assetDownloader;
    }

    public static synchronized GoalTrackingDownloader getAppDownloader() {
        if (appDownloader == null) {
            appDownloader = new GoalTrackingDownloader(PortfolioApp.getInstance());
        }
        return appDownloader;
    }

    public static synchronized SampleDayDownloader getWatchFaceDownloader() {
        if (watchFaceDownloader == null) {
            watchFaceDownloader = new SampleDayDownloader(PortfolioApp.getInstance());
        }
        return watchFaceDownloader;
    }

    public static synchronized SampleRawDownloader getMainDownloader() {
        if (mainDownloader == null) {
            mainDownloader = new SampleRawDownloader(PortfolioApp.getInstance());
        }
        return mainDownloader;
    }

    public static synchronized SleepDayDownloader getFirmwareDownloader() {
        if (firmwareDownloader == null) {
            firmwareDownloader = new SleepDayDownloader(PortfolioApp.getInstance());
        }
        return firmwareDownloader;
    }

    public static synchronized SleepSessionDownloader getComplicationDownloader() {
        if (complicationDownloader == null) {
            complicationDownloader = new SleepSessionDownloader(PortfolioApp.getInstance());
        }
        return complicationDownloader;
    }

    /**
     * Not synchronized itself, but each getter is, so a downloader never requested before is
     * created here just to be reset.
     */
    public static void resetDownloaders() {
        MFLogger.e("XXX", "downloader reset");
        getMainDownloader().reset();
        getWatchFaceDownloader().reset();
        getFirmwareDownloader().reset();
        getComplicationDownloader().reset();
        getAppDownloader().reset();
        getMediaDownloader().reset();
        getAssetDownloader().reset();
    }
}
