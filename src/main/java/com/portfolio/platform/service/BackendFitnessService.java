/*
 * Turns static start calls into intents for this IntentService, which runs them one at a time on
 * its worker thread and routes each by action in onHandleIntent. Download ranges travel as a
 * Bundle and go either to the shared SampleRawDownloader or to the downloader that
 * DownloadManager.getWatchFaceDownloader returns. Missed ranges come back from the pin database,
 * are merged and replayed the same way. Uploads also read the pin database, and each pin is
 * dropped only on success or on a 400, 404 or 409 answer. saveActivityStatistic averages the
 * stored sample days into one daily step figure.
 */
package com.portfolio.platform.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.solrerio.ActivityGoalHelper;
import com.solrerio.AppDataProvider;
import com.solrerio.ClockUtils;
import com.solrerio.FailedRequestStore;
import com.solrerio.SampleRawDownloader;
import com.solrerio.SampleRawUploadRequest;
import com.solrerio.ServiceHelper;
import com.solrerio.wearables.fsl.fitness.SampleDay;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.downloader.DownloadManager;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.helper.FitnessHelper;
import com.portfolio.platform.model.FailedDownloadRequest;
import com.portfolio.platform.model.PinObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The fitness twin of the sleep and goal tracking services: runs each fitness action one intent at
 * a time on the IntentService worker thread. Raw samples and sample days are fetched by their
 * downloaders, failed ranges pinned by those downloaders are replayed, and the step goal and the
 * synced samples are pinned before they are sent, so a failed send is retried on the next sync.
 */
public class BackendFitnessService extends IntentService {

    /**
     * Names the IntentService worker thread through the constructor and tags every log line.
     */
    public static final String TAG = BackendFitnessService.class.getSimpleName();

    /**
     * Each action selects one branch in onHandleIntent; an intent with any other action is dropped
     * there.
     */
    private static final String ACTION_DOWNLOAD_SAMPLES = "com.portfolio.service.action.download.fitness.samples";
    private static final String ACTION_DOWNLOAD_SAMPLE_DAY = "com.portfolio.service.action.download.fitness.sample.day";
    private static final String ACTION_DOWNLOAD_MISSING = "com.portfolio.service.action.download.fitness.missing";
    private static final String ACTION_UPLOAD_PIN = "com.portfolio.service.action.upload.fitness.pin";
    private static final String ACTION_UPLOAD_ALL = "com.portfolio.service.action.upload.fitness.all";
    private static final String ACTION_UPDATE_STEP_GOAL = "com.portfolio.service.action.fitness.step.goal.upload";
    private static final String ACTION_ACTIVITY_STATISTIC = "com.portfolio.service.action.fitness.statistic";

    /**
     * One key carries two value types. The two download actions put a Bundle under it,
     * ACTION_UPDATE_STEP_GOAL puts an int, and onHandleIntent reads it with the getter that
     * matches the action.
     */
    private static final String EXTRA_PARAM_BUNDLE = "com.portfolio.service.extra.bundle";

    /**
     * The raw sample downloader keeps its own request queue, so one instance serves every intent.
     */
    private static SampleRawDownloader sampleRawDownloader;

    public BackendFitnessService() {
        super(TAG);
    }

    /**
     * Lazy creation is synchronized so that callers on the main thread, such as startDownload, and
     * on the worker thread share one instance. The downloader is given the application instance,
     * not the caller's context.
     */
    public static synchronized SampleRawDownloader getSampleRawDownloader() {
        if (sampleRawDownloader == null) {
            sampleRawDownloader = new SampleRawDownloader(PortfolioApp.getInstance());
        }
        return sampleRawDownloader;
    }

    /**
     * Queues the raw samples of the bundle's startDate..endDate range. Not gated: the range is
     * queued behind a running download.
     */
    public static void download(Context context, Bundle bundle) {
        ServiceHelper.startServiceWorkaround(context, intent(context, ACTION_DOWNLOAD_SAMPLES).putExtra(EXTRA_PARAM_BUNDLE, bundle));
    }

    /**
     * Does nothing while the raw sample downloader is busy, so calls made during a download are
     * dropped, not queued.
     */
    public static void startDownload(Context context, Bundle bundle) {
        if (!getSampleRawDownloader().isDownloading()) {
            download(context, bundle);
        }
    }

    /**
     * Same as download, and likewise not gated by isDownloading.
     */
    public static void startDownloadSamples(Context context, Bundle bundle) {
        download(context, bundle);
    }

    /**
     * Downloads the sample days (daily summaries) of the bundle's startDate..endDate range.
     */
    public static void startSummaryDownload(Context context, Bundle bundle) {
        ServiceHelper.startServiceWorkaround(context, intent(context, ACTION_DOWNLOAD_SAMPLE_DAY).putExtra(EXTRA_PARAM_BUNDLE, bundle));
    }

    /**
     * Alias of startSummaryDownload.
     */
    public static void startDownloadSampleDay(Context context, Bundle bundle) {
        startSummaryDownload(context, bundle);
    }

    public static void startMissingDownload(Context context) {
        start(context, ACTION_DOWNLOAD_MISSING);
    }

    public static void startUploadPin(Context context) {
        start(context, ACTION_UPLOAD_PIN);
    }

    /**
     * Sends the current step goal first and then the pinned samples, both from one intent.
     */
    public static void startUploadAll(Context context) {
        start(context, ACTION_UPLOAD_ALL);
    }

    public static void startActivityStatistic(Context context) {
        start(context, ACTION_ACTIVITY_STATISTIC);
    }

    /**
     * The goal travels as an int under EXTRA_PARAM_BUNDLE and is pinned before it is sent.
     */
    public static void updateStepGoal(Context context, int stepGoal) {
        // A missing extra reads back as -1 in onHandleIntent, which pins nothing and only retries
        // goals already pinned. A goal of 0 or below behaves the same way.
        ServiceHelper.startServiceWorkaround(context, intent(context, ACTION_UPDATE_STEP_GOAL).putExtra(EXTRA_PARAM_BUNDLE, stepGoal));
    }

    private static void start(Context context, String action) {
        ServiceHelper.startServiceWorkaround(context, intent(context, action));
    }

    /**
     * An explicit intent, so only this service receives it; callers add an extra when the action
     * needs one.
     */
    private static Intent intent(Context context, String action) {
        Intent intent = new Intent(context, BackendFitnessService.class);
        intent.setAction(action);
        return intent;
    }

    /**
     * A null intent or an unknown action is ignored.
     */
    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_DOWNLOAD_SAMPLES.equals(action)) {
                getSampleRawDownloader().startDownload(intent.getBundleExtra(EXTRA_PARAM_BUNDLE));
            } else if (ACTION_DOWNLOAD_SAMPLE_DAY.equals(action)) {
                // Sample-day ranges go to the downloader that
                // DownloadManager.getWatchFaceDownloader returns, through startFromBundle.
                // downloadMissing uses the same path for FitnessDayMissing pins.
                DownloadManager.getWatchFaceDownloader().startFromBundle(intent.getBundleExtra(EXTRA_PARAM_BUNDLE));
            } else if (ACTION_DOWNLOAD_MISSING.equals(action)) {
                downloadMissing();
            } else if (ACTION_UPDATE_STEP_GOAL.equals(action)) {
                handleActionUploadStepGoal(intent.getIntExtra(EXTRA_PARAM_BUNDLE, -1));
            } else if (ACTION_UPLOAD_PIN.equals(action)) {
                // -1 pins nothing new: only the goals already pinned are retried.
                handleActionUploadStepGoal(-1);
            } else if (ACTION_UPLOAD_ALL.equals(action)) {
                // The goal goes before the samples: the current goal is pinned and sent, then
                // every pinned sample batch is sent. Results for both arrive through callbacks.
                handleActionUploadStepGoal(FitnessHelper.getInstance().getCurrentStepGoal());
                handleActionUploadSamples();
            } else if (ACTION_ACTIVITY_STATISTIC.equals(action)) {
                saveActivityStatistic();
            }
        }
    }

    /**
     * Replays the ranges the downloaders pinned after their retries ran out: raw samples under
     * "FitnessSampleMissing", sample days under "FitnessDayMissing". Each pin is removed once read;
     * a range that fails again is pinned again by its downloader.
     */
    public final void downloadMissing() {
        // Raw sample ranges are replayed before day ranges, and each merged range becomes one
        // startDownload call.
        for (FailedDownloadRequest request : takeMissing("FitnessSampleMissing")) {
            getSampleRawDownloader().startDownload(toBundle(request));
        }
        for (FailedDownloadRequest request : takeMissing("FitnessDayMissing")) {
            DownloadManager.getWatchFaceDownloader().startFromBundle(toBundle(request));
        }
    }

    /**
     * Reads every pin of the given type, parses its JSON into a FailedDownloadRequest and deletes
     * the pin straight away, so a second call finds none of them. mergeRequests is skipped for an
     * empty list, which is returned as is.
     */
    private List<FailedDownloadRequest> takeMissing(String pinType) {
        FailedRequestStore pinStore = AppDataProvider.getInstance().getPinDatabase();
        Gson parser = new Gson();
        List<FailedDownloadRequest> failedRequests = new ArrayList<>();
        for (PinObject pinObject : pinStore.getPinObjects(pinType)) {
            failedRequests.add(parser.fromJson(pinObject.getJsonData(), FailedDownloadRequest.class));
            pinStore.removePinObject(pinObject);
        }
        // Overlapping or adjacent ranges are merged, so fewer downloads go out.
        return failedRequests.isEmpty() ? failedRequests : ActivityGoalHelper.mergeRequests(failedRequests);
    }

    /**
     * Uses the startDate and endDate keys that download and startSummaryDownload bundles carry, so
     * a replayed range reaches the downloaders in the same form as a fresh request.
     */
    private static Bundle toBundle(FailedDownloadRequest request) {
        Bundle bundle = new Bundle();
        bundle.putString("startDate", request.getFrom());
        bundle.putString("endDate", request.getTo());
        return bundle;
    }

    /**
     * Only positive goals are pinned, and earlier pinned goals are removed first, so the store
     * holds at most the latest goal. Every pinned goal is then set on the current user and the
     * profile is sent; the pin is removed on success, or on 409, 400 or 404.
     */
    public final void handleActionUploadStepGoal(int stepGoal) {
        final FailedRequestStore pinStore = AppDataProvider.getInstance().getPinDatabase();
        // For example, a goal of 8000 clears every older StepGoalUpload pin and leaves one pin of
        // 8000. A goal of -1 or 0 skips this block, so only the pins already stored are sent.
        if (stepGoal > 0) {
            for (PinObject pinObject : pinStore.getPinObjects("StepGoalUpload")) {
                pinStore.removePinObject(pinObject);
            }
            pinStore.addPinObject(new PinObject("StepGoalUpload", stepGoal));
        }

        MFUser user = MFProfile.getInstance().getCurrentUser();
        // The user is checked after pinning, so a goal set while no one is signed in stays stored
        // for a later UPLOAD_PIN or UPLOAD_ALL.
        if (user == null) {
            MFLogger.e(TAG, "handleActionUploadStepGoal - no signed-in user, goals stay pinned");
            return;
        }
        Gson parser = new Gson();
        // Each pin sets the user's goal and sends the whole profile. The pin's JSON data is read
        // back as an Integer, and the pin captured by the callback is the one that gets removed.
        for (final PinObject pinObject : pinStore.getPinObjects("StepGoalUpload")) {
            Integer goal = parser.fromJson(pinObject.getJsonData(), Integer.class);
            user.setCurrentStepGoal(goal);
            MFProfile.getInstance().updateCurrentUser(user, new MFProfile.Callback() {
                @Override
                public void onFail(MFResponse result, int errorCode) {
                    MFLogger.e(TAG, "handleActionUploadStepGoal - failed, errorCode=" + errorCode);
                    // 400, 404 and 409 are treated as final, so the pin is dropped. Any other
                    // code, such as 500, keeps the pin for the next upload.
                    if (errorCode == 409 || errorCode == 400 || errorCode == 404) {
                        pinStore.removePinObject(pinObject);
                    }
                }

                @Override
                public void onSuccess() {
                    pinStore.removePinObject(pinObject);
                }
            });
        }
    }

    /**
     * Sends the samples pinned by the syncs, a pin at a time; the pin is removed on success, or on
     * 409, 400 or 404.
     */
    public final void handleActionUploadSamples() {
        final FailedRequestStore pinStore = AppDataProvider.getInstance().getPinDatabase();
        // Each pin's JSON data is passed unchanged to SampleRawUploadRequest, one request per pin.
        for (final PinObject pinObject : pinStore.getPinObjects(SampleRawUploadRequest.PIN_TYPE)) {
            MFNetwork.getInstance(this).execute(new SampleRawUploadRequest(this, pinObject.getJsonData()),
                    new MFNetwork.MFServerResultCallback() {
                        @Override
                        public void onSuccess(MFResponse response) {
                            pinStore.removePinObject(pinObject);
                        }

                        @Override
                        public void onFail(int errorCode, MFResponse response) {
                            MFLogger.e(TAG, "handleActionUploadSamples - failed, errorCode=" + errorCode);
                            // Same rule as the goal upload: 400, 404 and 409 drop the pin, and any
                            // other failure keeps it for a later UPLOAD_ALL.
                            if (errorCode == 409 || errorCode == 400 || errorCode == 404) {
                                pinStore.removePinObject(pinObject);
                            }
                        }
                    });
        }
    }

    /**
     * Stores the daily step average of the active device: the steps of every stored sample day
     * since the user registered, divided by the number of those days. Without an active device or
     * without any day nothing is stored.
     */
    public final void saveActivityStatistic() {
        // The average is keyed by the model derived from the active watch's serial.
        String deviceModel = DeviceHelper.getDeviceModelFromSerial(PortfolioApp.getInstance().getActiveSerial());
        // The range runs from the registration date to this time tomorrow, so today's sample day
        // falls inside it.
        Calendar start = Calendar.getInstance();
        start.setTime(ClockUtils.getUserRegisterDate());
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DATE, 1);
        List<SampleDay> sampleDays = FitnessHelper.getInstance().getSampleDaysInRange(start, end);
        // Returning here also keeps the average from becoming NaN, which 0.0 / 0 would give.
        if (sampleDays.isEmpty()) {
            return;
        }
        // A double total keeps the fraction. Days of 6000, 9000 and 0 steps give 15000 / 3 =
        // 5000.0, and days of 5000 and 5001 steps give 5000.5. Days without a stored SampleDay are
        // not counted.
        double steps = 0;
        for (SampleDay sampleDay : sampleDays) {
            steps += sampleDay.getSteps();
        }
        ClockUtils.setDailyStepAvg(deviceModel, steps / sampleDays.size());
    }
}
