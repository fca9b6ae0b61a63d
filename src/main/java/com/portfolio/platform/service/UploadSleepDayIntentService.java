package com.portfolio.platform.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solrerio.ActivityGoalHelper;
import com.solrerio.AppDataProvider;
import com.solrerio.GsonConverter;
import com.solrerio.FailedRequestStore;
import com.solrerio.ServiceHelper;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.downloader.DownloadManager;
import com.portfolio.platform.model.FailedDownloadRequest;
import com.portfolio.platform.model.PinObject;

import java.util.ArrayList;
import java.util.List;

public class UploadSleepDayIntentService extends IntentService {

    public static final String TAG = UploadSleepDayIntentService.class.getSimpleName();

    public UploadSleepDayIntentService() {
        super(TAG);
    }

    /**
     * Does nothing while a download is in progress, so calls made during a download are dropped,
     * not queued.
     */
    public static void startDownload(Context context, Bundle options) {
        if (!DownloadManager.getFirmwareDownloader().isDownloading()) {
            Intent intent = new Intent(context, UploadSleepDayIntentService.class);
            intent.setAction("com.portfolio.service.action.download.sleep.day");
            intent.putExtra("com.portfolio.service.extra.bundle", options);
            ServiceHelper.startServiceWorkaround(context, intent);
        }
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // The in-progress check is repeated here because the state can change between queuing
            // and handling; the missing-data action skips this check.
            if ("com.portfolio.service.action.download.sleep.day".equals(action) && !DownloadManager.getFirmwareDownloader().isDownloading()) {
                downloadData(intent.getBundleExtra("com.portfolio.service.extra.bundle"));
            } else if ("com.portfolio.service.action.download.sleep.day.missing".equals(action)) {
                downloadData((Bundle) null);
            }
        }
    }

    /**
     * Queues a replay of the pinned missing-data requests without checking for a download in
     * progress.
     */
    public static void startMissingDownload(Context context) {
        Intent intent = new Intent(context, UploadSleepDayIntentService.class);
        intent.setAction("com.portfolio.service.action.download.sleep.day.missing");
        ServiceHelper.startServiceWorkaround(context, intent);
    }

    public final void downloadData(Bundle options) {
        MFLogger.d(TAG, "Inside " + TAG + ".downloadData - begin download");
        // A non-null bundle is handed to the downloader unchanged; null means replay the pinned
        // SleepDayMissing requests instead.
        if (options != null) {
            DownloadManager.getFirmwareDownloader().startDownload(options);
        } else {
            // Download the missing requests
            FailedRequestStore pinStore = AppDataProvider.getInstance().getPinDatabase();
            List<PinObject> pinSleepDays = pinStore.getPinObjects("SleepDayMissing");
            GsonConverter gsonConverter = new GsonConverter();
            List<FailedDownloadRequest> failedRequests = new ArrayList<>();
            // Each pinned entry is removed as soon as it is read, so a failure later in this loop
            // or in the downloads below leaves the already removed entries gone from the store.
            if (pinSleepDays.size() > 0) {
                for (PinObject pinObject : pinSleepDays) {
                    failedRequests.add(gsonConverter.fromJson(pinObject.getJsonData(), FailedDownloadRequest.class));
                    pinStore.removePinObject(pinObject);
                }
                // Merging runs after every pinned entry is collected, so overlapping ranges can be
                // fetched with one download each.
                List<FailedDownloadRequest> mergedRequests = ActivityGoalHelper.mergeRequests(failedRequests);
                for (FailedDownloadRequest request : mergedRequests) {
                    Bundle extras = new Bundle();
                    // Each merged request becomes one download with its range under the startDate
                    // and endDate keys.
                    extras.putString("startDate", request.getFrom());
                    extras.putString("endDate", request.getTo());
                    DownloadManager.getFirmwareDownloader().startDownload(extras);
                }
            }
        }
    }
}
