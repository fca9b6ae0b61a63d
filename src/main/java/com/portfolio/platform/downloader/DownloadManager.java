package com.portfolio.platform.downloader;

import com.solrerio.AssetDownloader;
import com.solrerio.ComplicationDownloader;
import com.solrerio.FirmwareDownloader;
import com.solrerio.GoalTrackingDownloader;
import com.solrerio.MainDownloader;
import com.solrerio.MediaDownloader;
import com.solrerio.SampleDayDownloader;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;

/**
 * Holds one lazily created instance of each downloader, built on first request with the
 * application instance as its context.
 */
public class DownloadManager {
    public static MainDownloader mainDownloader;
    public static SampleDayDownloader watchFaceDownloader;
    public static FirmwareDownloader firmwareDownloader;
    public static ComplicationDownloader complicationDownloader;
    /**
     * Filled by getAppDownloader, which builds a GoalTrackingDownloader despite the field's name.
     */
    public static GoalTrackingDownloader appDownloader;
    public static MediaDownloader mediaDownloader;
    public static AssetDownloader assetDownloader;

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
    public static synchronized MediaDownloader getMediaDownloader() {
        if (mediaDownloader == null) {
            mediaDownloader = new MediaDownloader(PortfolioApp.getInstance());
        }
        return mediaDownloader;
    }

    public static synchronized AssetDownloader getAssetDownloader() {
        if (assetDownloader == null) {
            assetDownloader = new AssetDownloader(PortfolioApp.getInstance());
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

    public static synchronized MainDownloader getMainDownloader() {
        if (mainDownloader == null) {
            mainDownloader = new MainDownloader(PortfolioApp.getInstance());
        }
        return mainDownloader;
    }

    public static synchronized FirmwareDownloader getFirmwareDownloader() {
        if (firmwareDownloader == null) {
            firmwareDownloader = new FirmwareDownloader(PortfolioApp.getInstance());
        }
        return firmwareDownloader;
    }

    public static synchronized ComplicationDownloader getComplicationDownloader() {
        if (complicationDownloader == null) {
            complicationDownloader = new ComplicationDownloader(PortfolioApp.getInstance());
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
