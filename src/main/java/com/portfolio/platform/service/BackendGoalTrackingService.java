package com.portfolio.platform.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.SparseArray;

import com.solrerio.AppDataProvider;
import com.solrerio.AppLogger;
import com.solrerio.DateHelper2;
import com.solrerio.DeleteGoalTrackingRequest;
import com.solrerio.FailedRequestStore;
import com.solrerio.GetGoalTrackingListRequest;
import com.solrerio.GoalTrackingHelper;
import com.google.gson.Gson;
import com.solrerio.ServiceHelper;
import com.solrerio.SharedPreferencesHelper;
import com.google.gson.reflect.TypeToken;
import com.solrerio.UpdateGoalTrackingRequest;
import com.solrerio.UploadGoalEventRequest;
import com.solrerio.UploadGoalTrackingRequest;
import com.solrerio.wearables.fsl.goaltracking.GoalPhase;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.solrerio.wearables.fsl.goaltracking.GoalTrackingEvent;
import com.solrerio.wearables.fsl.goaltracking.GoalTrackingProvider;
import com.solrerio.wearables.fsl.goaltracking.GoalTrackingProviderImpl;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.downloader.DownloadManager;
import com.portfolio.platform.model.FailedDownloadRequest;
import com.portfolio.platform.model.LongListWrapper;
import com.portfolio.platform.model.PinObject;
import com.portfolio.platform.response.goalTracking.MFGoalEventParse;
import com.portfolio.platform.response.goalTracking.MFGoalTrackingResParse;
import com.portfolio.platform.response.goalTracking.MFUploadGoalEventRespond;
import com.portfolio.platform.response.goalTracking.MFUploadGoalTrackingRespond;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Runs each request on the IntentService worker thread, one intent at a time. Each network call
 * blocks that thread until it gets an answer, so the queued pins are sent strictly one after
 * another. Every upload, update or delete is first pinned in the FailedRequestStore and then the
 * whole pinned queue is drained. Anything that fails stays pinned for a later run.
 */
public class BackendGoalTrackingService extends IntentService {

    public static final String TAG = BackendGoalTrackingService.class.getName();
    private static final String ACTION_GOAL_TRACKINGS_DOWNLOAD =
            "com.portfolio.service.action.GoalTracking.Download";
    private static final String ACTION_GOAL_TRACKINGS_UPLOAD =
            "com.portfolio.service.action.GoalTracking.Upload";
    private static final String ACTION_GOAL_TRACKINGS_UPDATE =
            "com.portfolio.service.action.GoalTracking.Update";

    private static final String ACTION_GOAL_TRACKINGS_UPLOAD_PIN =
            "com.portfolio.service.action.GoalTracking.Upload.pin";
    private static final String ACTION_GOAL_TRACKINGS_DOWNLOAD_MISSING =
            "com.portfolio.service.action.GoalTracking.Download.Missing";
    private static final String ACTION_GOAL_TRACKINGS_DELETE =
            "com.portfolio.service.action.GoalTracking.Delete";

    private static final String ACTION_GOAL_TRACKINGS_EVENT_ADD =
            "com.portfolio.service.action.GoalTracking.event.add";
    private static final String ACTION_GOAL_TRACKINGS_ADD_ALL_GOAL =
            "com.portfolio.service.action.GoalTracking.event.add.all.goal";

    private static final String ACTION_GOAL_TRACKINGS_EVENT_GET =
            "com.portfolio.service.action.GoalTracking.event.get";

    private static final String ACTION_GOAL_TRACKINGS_SUMMARY_DOWNLOAD =
            "com.portfolio.service.action.GoalTracking.Summary.Download";

    private static final String EXTRA_SAMPLE = "com.portfolio.service.extra.Sample";
    private static final String EXTRA_GOAL_ID = "com.portfolio.service.extra.GoalId";

    public BackendGoalTrackingService() {
        super(TAG);
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Does nothing while the app downloader is already busy. The missing-data download only
     * replays offsets and goal ids that earlier failed downloads pinned.
     */
    public static void startMissingDownload(Context context) {
        if (!DownloadManager.getAppDownloader().isDownloading()) {
            final Intent intent = new Intent(context, BackendGoalTrackingService.class);
            intent.setAction(ACTION_GOAL_TRACKINGS_DOWNLOAD_MISSING);
            ServiceHelper.startServiceWorkaround(context, intent);
        }
    }

    /**
     * Also skipped while the app downloader is busy. The check runs again when the intent is
     * handled, because the downloader may have started in the meantime.
     */
    public static void startDownload(Context context, Bundle sample) {
        if (!DownloadManager.getAppDownloader().isDownloading()) {
            final Intent intent = new Intent(context, BackendGoalTrackingService.class);
            intent.setAction(ACTION_GOAL_TRACKINGS_DOWNLOAD);
            intent.putExtra(EXTRA_SAMPLE, sample);
            ServiceHelper.startServiceWorkaround(context, intent);
        }
    }

    /**
     * Not gated on the downloader state. The goal ids to fetch are read from the "goalIds" list in
     * the bundle.
     */
    public static void startSummaryDownload(Context context, Bundle sample) {

        final Intent intent = new Intent(context, BackendGoalTrackingService.class);
        intent.setAction(ACTION_GOAL_TRACKINGS_SUMMARY_DOWNLOAD);
        intent.putExtra(EXTRA_SAMPLE, sample);
        ServiceHelper.startServiceWorkaround(context, intent);
    }

    /**
     * Needs a goal and at least one phase. Otherwise nothing is queued, so an upload without
     * phases never reaches the server.
     */
    public static void startUpload(Context context, GoalTracking goalTracking,
            List<GoalPhase> goalPhaseList) {
        if (goalPhaseList == null || goalPhaseList.size() == 0) {
            return;
        }

        if (goalTracking == null) {
            return;
        }

        MFGoalTrackingResParse sample = new MFGoalTrackingResParse(goalTracking, goalPhaseList);

        final Intent intent = new Intent(context, BackendGoalTrackingService.class);
        intent.setAction(ACTION_GOAL_TRACKINGS_UPLOAD);
        intent.putExtra(EXTRA_SAMPLE, sample);
        ServiceHelper.startServiceWorkaround(context, intent);
    }

    /**
     * Unlike startUpload, this accepts a null or empty phase list. Only a missing goal is
     * rejected.
     */
    public static void startUpdate(Context context, GoalTracking goalTracking,
            List<GoalPhase> goalPhaseList) {

        if (goalTracking == null) {
            return;
        }

        MFGoalTrackingResParse sample = new MFGoalTrackingResParse(goalTracking, goalPhaseList);

        final Intent intent = new Intent(context, BackendGoalTrackingService.class);
        intent.setAction(ACTION_GOAL_TRACKINGS_UPDATE);
        intent.putExtra(EXTRA_SAMPLE, sample);
        ServiceHelper.startServiceWorkaround(context, intent);
    }

    public static void startUploadPin(Context context) {
        final Intent intent = new Intent(context, BackendGoalTrackingService.class);
        intent.setAction(ACTION_GOAL_TRACKINGS_UPLOAD_PIN);
        ServiceHelper.startServiceWorkaround(context, intent);
    }

    /**
     * Only the event's trackedAt time is sent. The service looks the event up again by that time
     * before uploading, so the event must already be stored locally.
     */
    public static void startAddEvent(Context context, GoalTrackingEvent event) {
        if (event == null) {
            return;
        }

        final Intent intent = new Intent(context, BackendGoalTrackingService.class);
        LongListWrapper longListWrapper = new LongListWrapper();
        longListWrapper.addLong(event.getTrackedAt());

        intent.setAction(ACTION_GOAL_TRACKINGS_EVENT_ADD);
        intent.putExtra(EXTRA_SAMPLE, longListWrapper);
        ServiceHelper.startServiceWorkaround(context, intent);
    }

    /**
     * An empty list still starts the service. That run then only retries events that are already
     * pinned.
     */
    public static void startAddEvents(Context context, ArrayList<Long> longArrayList) {
        if (longArrayList == null) {
            return;
        }

        final Intent intent = new Intent(context, BackendGoalTrackingService.class);
        LongListWrapper longListWrapper = new LongListWrapper(longArrayList);

        intent.setAction(ACTION_GOAL_TRACKINGS_EVENT_ADD);
        intent.putExtra(EXTRA_SAMPLE, longListWrapper);
        ServiceHelper.startServiceWorkaround(context, intent);
    }

    /**
     * An empty id is rejected here. The handler treats a null or empty id as "replay failed event
     * downloads", which is a different action.
     */
    public static void startGetEvents(Context context, String goalId) {
        if (TextUtils.isEmpty(goalId)) {
            return;
        }

        final Intent intent = new Intent(context, BackendGoalTrackingService.class);

        intent.setAction(ACTION_GOAL_TRACKINGS_EVENT_GET);
        intent.putExtra(EXTRA_GOAL_ID, goalId);
        ServiceHelper.startServiceWorkaround(context, intent);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();

            // Upload and update share one path. The action is written into the sample so it
            // survives pinning, and later selects the upload or the update request.
            if (ACTION_GOAL_TRACKINGS_UPLOAD.equals(action)
                    || ACTION_GOAL_TRACKINGS_UPDATE.equals(action)) {
                MFGoalTrackingResParse sample =
                        (MFGoalTrackingResParse) intent.getSerializableExtra(EXTRA_SAMPLE);
                sample.setAction(action);
                uploadGoalTrackings(sample);
            } else if (ACTION_GOAL_TRACKINGS_DOWNLOAD.equals(action)) {
                if (!DownloadManager.getAppDownloader().isDownloading()) {
                    // The time of the last download attempt is recorded before the download
                    // starts, even if that download later fails.
                    SharedPreferencesHelper.getInstance().putLong("key_goal_tracking_updated_time",
                            Calendar.getInstance().getTimeInMillis());
                    downloadGoalTrackings(intent.getBundleExtra(EXTRA_SAMPLE));
                }
            } else if (ACTION_GOAL_TRACKINGS_SUMMARY_DOWNLOAD.equals(action)) {
                downloadGoalSummaries(intent.getBundleExtra(EXTRA_SAMPLE));

            } else if (ACTION_GOAL_TRACKINGS_EVENT_GET.equals(action)) {
                String goalId = intent.getStringExtra(EXTRA_GOAL_ID);
                loadGoalEvents(goalId);
            } else if (ACTION_GOAL_TRACKINGS_EVENT_ADD.equals(action)) {
                LongListWrapper longListWrapper =
                        (LongListWrapper) intent.getSerializableExtra(EXTRA_SAMPLE);
                // A missing wrapper becomes an empty list. The event upload then only drains the
                // existing queue.
                List<Long> longList = longListWrapper != null ? longListWrapper.getLongList() :
                        new ArrayList<>();

                uploadGoalEvents(longList);
            } else if (ACTION_GOAL_TRACKINGS_DELETE.equals(action)) {
                deleteGoalTracking(intent.getStringExtra(EXTRA_GOAL_ID));
            } else if (ACTION_GOAL_TRACKINGS_UPLOAD_PIN.equals(action)) {
                // A retry pass. Empty or null arguments queue nothing new, so each call only sends
                // what is already pinned. Deletes run first, then goal uploads, then event
                // uploads.
                deleteGoalTracking("");
                uploadGoalTrackings(null);
                uploadGoalEvents(null);
            } else if (ACTION_GOAL_TRACKINGS_DOWNLOAD_MISSING.equals(action)) {
                // Null arguments make each download replay its pinned failed requests instead of
                // using new parameters.
                downloadGoalTrackings(null);
                downloadGoalSummaries(null);

                loadGoalEvents(null);
            } else if (ACTION_GOAL_TRACKINGS_ADD_ALL_GOAL.equalsIgnoreCase(action)) {
                uploadAllGoalTrackings();
            }
        }
    }

    /**
     * Queues and sends every local goal with its phases, then the events of that goal. The events
     * are sent only after the goal's own upload queue has been drained.
     */
    public final void uploadAllGoalTrackings() {
        GoalTrackingProviderImpl goalTrackingProvider =
                AppDataProvider.getInstance().getGoalTrackingProvider();
        List<GoalTracking> goalTrackings = goalTrackingProvider.getAllGoalTrackings();
        MFLogger.d(TAG, "Start upload all goal tracking size=" + goalTrackings.size());
        if (goalTrackings == null || goalTrackings.isEmpty()) {
            return;
        }
        for (GoalTracking tracking : goalTrackings) {
            List<GoalPhase> phases = goalTrackingProvider.getGoalPhases(tracking.getId());
            MFGoalTrackingResParse sample = new MFGoalTrackingResParse(tracking, phases);
            MFLogger.d(TAG, "Upload goal=" + sample);
            sample.setAction(ACTION_GOAL_TRACKINGS_UPLOAD);
            uploadGoalTrackings(sample);
            SparseArray<List<GoalTrackingEvent>> mEvents =
                    goalTrackingProvider.getGoalTrackingEvent(0, Integer.MAX_VALUE, tracking.getId());
            if (mEvents != null && mEvents.size() > 0) {
                MFLogger.d(TAG, "Start upload goaltracking events with size="
                        + mEvents.size());
                LongListWrapper longListWrapper = new LongListWrapper();
                // Event lists of all keys are flattened into one list of trackedAt times. Events
                // with the same time are looked up together.
                for (int j = 0; j < mEvents.size(); j++) {
                    int key = mEvents.keyAt(j);
                    List<GoalTrackingEvent> mEventList = mEvents.get(key);
                    if (mEventList != null && !mEventList.isEmpty()) {
                        for (GoalTrackingEvent mEvent : mEventList) {
                            MFLogger.d(TAG, "Upload goal tracking tracked at="
                                    + mEvent.getTrackedAt());
                            longListWrapper.addLong(mEvent.getTrackedAt());
                        }
                    }
                }
                if (!longListWrapper.getLongList().isEmpty()) {
                    MFLogger.d(TAG, "We have goal tracking event, start upload it");
                    uploadGoalEvents(longListWrapper.getLongList());
                }
            }
        }
    }

    /**
     * With a bundle, the range is normalised by getDownloadRange and written back before the
     * download starts. Without one, the smallest offset among the pinned "GoalTrackingMissing"
     * requests is downloaded. For example, pins at 200 and 50 lead to one download from offset 50.
     */
    public final void downloadGoalTrackings(Bundle mBundle) {
        AppLogger.info(TAG, "Begin download GoalTracking");

        if (mBundle != null) {
            String startDate = mBundle.getString("startDate");
            String endDate = mBundle.getString("endDate");
            int offset = mBundle.getInt("offset", 0);
            String updatedAt =
                    mBundle.getString("updatedAt");

            GetGoalTrackingListRequest listRequest =
                    getDownloadRange(startDate, endDate, offset, 100, updatedAt);
            if (listRequest != null) {
                mBundle.putString("startDate", listRequest.getFromDate());
                mBundle.putString("endDate", listRequest.getToDate());
                mBundle.putInt("offset", listRequest.getOffset());
                mBundle.putString("updatedAt", listRequest.getUpdatedAt());
            }
            DownloadManager.getAppDownloader().startDownload(mBundle);
        } else {
            // Integer.MAX_VALUE means "no pin seen". A real pinned offset of that size would also
            // be read as "nothing to download".
            int offset = Integer.MAX_VALUE;
            FailedRequestStore failedRequestStore = AppDataProvider.getInstance().getPinDatabase();
            List<PinObject> pinObjects =
                    failedRequestStore.getPinObjects("GoalTrackingMissing");
            Gson gson = new Gson();
            for (PinObject pinObject : pinObjects) {
                FailedDownloadRequest failedDownloadRequest = gson.fromJson(
                        pinObject.getJsonData(), FailedDownloadRequest.class);

                // download at minimum this offset
                int newOffset = failedDownloadRequest.getOffset();

                if (newOffset < offset) {
                    offset = newOffset;
                }
                // Each pin is removed as soon as it has been read. If the download that follows
                // fails, it has to pin itself again, or the offset is lost.
                failedRequestStore.removePinObject(pinObject);
            }

            // there's nothing to download
            if (offset == Integer.MAX_VALUE) {
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putInt("offset", offset);
            DownloadManager.getAppDownloader().startDownload(bundle);
        }
    }

    /**
     * Merges the ids from the bundle with the ids of every pinned failed summary request. The set
     * drops duplicates, and the resulting list order is not defined. The asset downloader is
     * called only if at least one id remains.
     */
    public final void downloadGoalSummaries(Bundle mBundle) {
        MFLogger.d(TAG, "Begin download GoalSummary");
        ArrayList<String> listGoalId = new ArrayList<>();
        if (mBundle != null) {
            listGoalId = mBundle.getStringArrayList("goalIds");
            if (listGoalId == null) {
                listGoalId = new ArrayList<>();
            }
        } else {
            mBundle = new Bundle();
        }

        FailedRequestStore failedRequestStore = AppDataProvider.getInstance().getPinDatabase();
        List<PinObject> pinObjects =
                failedRequestStore.getPinObjects("GoalSummaryMissingRequest");
        Gson gson = new Gson();
        Set<String> listGoalIdTemp = new HashSet<>(listGoalId);
        if (pinObjects.size() > 0) {
            for (PinObject pinObject : pinObjects) {
                FailedDownloadRequest failedDownloadRequest = gson
                        .fromJson(pinObject.getJsonData(), FailedDownloadRequest.class);

                String jsonData = failedDownloadRequest.getExtra();
                // Each pin's extra is a JSON list of goal ids.
                List<String> goalIds = gson.fromJson(jsonData, new TypeToken<List<String>>() {
                }.getType());
                listGoalIdTemp.addAll(goalIds);
                failedRequestStore.removePinObject(pinObject);
            }
        }
        listGoalId = new ArrayList<>(listGoalIdTemp);
        mBundle.putStringArrayList("goalIds", listGoalId);
        MFLogger.d(TAG,
                " ----- INSIDE " + TAG + ", let load goal tracking summaries, after merge request, goalIds = " + listGoalIdTemp
                        .size());
        // do not do anything if nothing to download
        if (listGoalId.size() > 0) {
            DownloadManager.getAssetDownloader().download(mBundle);
        }
    }

    /**
     * A non-empty id downloads that goal's events directly. Otherwise each pinned failed event
     * request gives one goal id in its extra, and each distinct id is downloaded once.
     */
    public final void loadGoalEvents(String goalId) {
        AppLogger.info(TAG, "load goal events");
        if (!TextUtils.isEmpty(goalId)) {
            Bundle bundle = new Bundle();
            bundle.putString("goalId", goalId);
            DownloadManager.getMediaDownloader().download(bundle);
        } else {
            FailedRequestStore failedRequestStore = AppDataProvider.getInstance().getPinDatabase();
            List<PinObject> pinObjects =
                    failedRequestStore.getPinObjects("GoalEventMissingRequest");
            Gson gson = new Gson();
            Set<String> listGoalTemp = new HashSet<>();
            if (pinObjects.size() > 0) {
                for (PinObject pinObject : pinObjects) {
                    FailedDownloadRequest failedDownloadRequest = (FailedDownloadRequest) gson
                            .fromJson(pinObject.getJsonData(),
                                    new TypeToken<FailedDownloadRequest>() {
                                    }.getType());

                    String jsonData = failedDownloadRequest.getExtra();
                    listGoalTemp.add(jsonData);
                    failedRequestStore.removePinObject(pinObject);
                }
            }
            for (String removeGoalId : listGoalTemp) {
                Bundle bundle = new Bundle();
                bundle.putString("goalId", removeGoalId);
                DownloadManager.getMediaDownloader().download(bundle);
            }
        }
    }

    /**
     * Events are found by their trackedAt times and pinned first, then every pinned event is sent
     * in pin order. A pinning failure is only logged, so that event is not sent.
     */
    public final void uploadGoalEvents(List<Long> goalTrackingEventTimes) {
        // pin all events to upload
        FailedRequestStore failedRequestStore = AppDataProvider.getInstance().getPinDatabase();

        if (goalTrackingEventTimes != null && goalTrackingEventTimes.size() != 0) {
            List<GoalTrackingEvent> events =
                    GoalTrackingHelper.getGoalTrackingEventsByTimes(goalTrackingEventTimes);
            for (GoalTrackingEvent event : events) {
                MFGoalEventParse sample = MFGoalEventParse.consumeFrom(event);
                try {
                    failedRequestStore
                            .addPinObject(new PinObject("GoalTrackingEventSample",
                                    sample));
                } catch (Exception e) {
                    AppLogger.error(TAG, "Failed to pin raw: " + event);
                    AppLogger.error(TAG, "ParseException: " + e);
                }
            }
        }

        // upload all events in the Pin order
        List<PinObject> pinObjects =
                failedRequestStore.getPinObjects("GoalTrackingEventSample");

        int count = pinObjects.size();
        for (int i = 0; i < count; i++) {
            try {
                PinObject pinObject = pinObjects.get(i);
                MFGoalEventParse sampleParse =
                        new Gson().fromJson(pinObject.getJsonData(), MFGoalEventParse.class);

                EventUploader eventUploader = new EventUploader();
                if (eventUploader.uploadEvent(sampleParse.getGoalId(), sampleParse)) {
                    failedRequestStore.removePinObject(pinObject);

                    if (eventUploader.getResponse() != null) {
                        // Waits 700 ms between successful sends that returned a response. There is
                        // no wait after the last item.
                        if (i < count - 1) {
                            try {
                                AppLogger.info(TAG, "Next upload delayed by 700 ms...");
                                Thread.sleep(700);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                } else {
                    int errorCode = eventUploader.getErrorCode();
                    // 409, 400 and 404 are final answers from the server, so the pin is dropped.
                    // Any other failure stops the loop, which keeps the later pins queued in their
                    // order for the next run.
                    if (errorCode == HttpURLConnection.HTTP_CONFLICT
                            || errorCode == HttpURLConnection.HTTP_BAD_REQUEST
                            || errorCode == HttpURLConnection.HTTP_NOT_FOUND) {
                        // drop the request the server rejected
                        failedRequestStore.removePinObject(pinObject);
                    } else {
                        // failed...
                        return;
                    }
                }
            } catch (Exception e) {
                // do nothing
            }
        }
    }

    /**
     * With updatedAt set, the oldest pinned failed updatedAt is used if it is older than the
     * requested one. For example, a request at 10:00 with a pin at 09:00 becomes 09:00. All of
     * those pins are consumed. Without updatedAt, the pinned offsets are consumed and the request
     * carries the smallest of them and newOffset. If that is Integer.MAX_VALUE, null is returned.
     */
    public final GetGoalTrackingListRequest getDownloadRange(String startDate, String endDate,
            int newOffset, int limit, String updatedAt) {
        FailedRequestStore failedRequestStore = AppDataProvider.getInstance().getPinDatabase();

        if (!TextUtils.isEmpty(updatedAt)) {
            List<PinObject> pinObjects =
                    failedRequestStore.getPinObjects("GoalTrackingUpdateFailedRequest");
            Gson gson = new Gson();
            long oldestUpdatedAt = Long.MAX_VALUE;
            String oldestUpdatedString = "";
            for (PinObject pinObject : pinObjects) {
                FailedDownloadRequest failedDownloadRequest =
                        gson.fromJson(pinObject.getJsonData(), FailedDownloadRequest.class);
                long currentUpdatedAt =
                        DateHelper2.parseDate(failedDownloadRequest.getExtra()).getTime();
                if (oldestUpdatedAt > currentUpdatedAt) {
                    oldestUpdatedAt = currentUpdatedAt;
                    oldestUpdatedString = failedDownloadRequest.getExtra();
                }
                failedRequestStore.removePinObject(pinObject);
            }

            if (!TextUtils.isEmpty(oldestUpdatedString)
                    && oldestUpdatedAt < DateHelper2.parseDate(updatedAt).getTime()) {
                updatedAt = oldestUpdatedString;
            }
        } else {
            final List<PinObject> pinObjects =
                    failedRequestStore.getPinObjects("GoalTrackingMissing");
            Gson gson = new Gson();
            int offset = Integer.MAX_VALUE;

            for (PinObject pinObject : pinObjects) {
                FailedDownloadRequest failedDownloadRequest =
                        gson.fromJson(pinObject.getJsonData(), FailedDownloadRequest.class);

                // download at minimum this offset
                int requestOffset = failedDownloadRequest.getOffset();

                if (requestOffset < offset) {
                    offset = requestOffset;
                }
                failedRequestStore.removePinObject(pinObject);
            }

            // there's nothing to download
            newOffset = newOffset < offset ? newOffset : offset;
            if (newOffset == Integer.MAX_VALUE) {
                return null;
            }
        }
        return new GetGoalTrackingListRequest(null, startDate, endDate, newOffset, limit, updatedAt);
    }

    /**
     * A null sample only retries what is already pinned, and no broadcast is sent. The result
     * broadcast reports success only if at least one queued item in this pass got a response. That
     * item need not be the sample itself.
     */
    public final void uploadGoalTrackings(MFGoalTrackingResParse sample) {
        if (sample != null) {
            // pin the goal trackings to upload
            try {
                // STORE SAMPLE
                PinObject pinObject =
                        new PinObject("GoalTrackingSample", sample);
                AppDataProvider.getInstance().getPinDatabase()
                        .addPinObject(pinObject);
            } catch (Exception e) {
                MFLogger.e(TAG, "Failed to pin raw: " + sample);
                MFLogger.e(TAG, "ParseException: " + e);
            }
        }

        // upload the goal trackings in the Pin order
        List<PinObject> pinObjects =
                AppDataProvider.getInstance().getPinDatabase().getPinObjects("GoalTrackingSample");

        int count = pinObjects.size();
        boolean success = false;
        for (int i = 0; i < count; i++) {
            try {
                PinObject pinObject = pinObjects.get(i);
                MFGoalTrackingResParse goalTrackingResParse =
                        new Gson().fromJson(pinObject.getJsonData(), MFGoalTrackingResParse.class);

                TrackingUploader trackingUploader =
                        new TrackingUploader(goalTrackingResParse.getAction());
                if (trackingUploader.uploadTracking(goalTrackingResParse)) {
                    AppDataProvider.getInstance().getPinDatabase().removePinObject(pinObject);
                    if (trackingUploader.getResponse() != null) {

                        MFUploadGoalTrackingRespond respond = trackingUploader.getResponse();
                        GoalTracking respondGoalTracking = respond.getGoalTracking();
                        GoalTrackingProvider goalTrackingProvider =
                                AppDataProvider.getInstance().getGoalTrackingProvider();

                        // The server id and updatedAt are copied onto the local goal found by uri.
                        // saveGoalTracking is called even when no local goal was found.
                        GoalTracking localGoalTracking =
                                goalTrackingProvider.getGoalTracking(goalTrackingResParse.getUri());
                        if (localGoalTracking != null) {
                            localGoalTracking.setServerId(respondGoalTracking.getServerId());
                            localGoalTracking.setUpdatedAt(respondGoalTracking.getUpdatedAt());
                        }

                        goalTrackingProvider.saveGoalTracking(localGoalTracking);
                        success = true;

                        if (i < count - 1) {
                            try {
                                AppLogger.info(TAG, "Next upload delayed by 700 ms...");
                                Thread.sleep(700);
                                continue;
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                } else {
                    int errorCode = trackingUploader.getErrorCode();
                    if (errorCode == HttpURLConnection.HTTP_CONFLICT
                            || errorCode == HttpURLConnection.HTTP_BAD_REQUEST
                            || errorCode == HttpURLConnection.HTTP_NOT_FOUND) {
                        // drop the request the server rejected
                        AppDataProvider.getInstance().getPinDatabase().removePinObject(pinObject);
                        continue;
                    } else {
                        // failed...
                        break;
                    }
                }
            } catch (Exception e) {
                MFLogger.e(TAG, "Inside " + TAG + ", upload goal tracking failed, e =" + e);
            }
        }

        if (sample != null) {
            // notify that the upload finished
            Intent uploadedIntent = new Intent("action.download.goaltracking.uploaded");
            uploadedIntent.putExtra("goalTrackingUri",
                    sample.getUri());
            uploadedIntent.putExtra("goalTrackingSuccess", success == true);
            LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(uploadedIntent);
        }
    }

    /**
     * An empty id queues nothing and only retries the pinned deletes. The id is pinned as a JSON
     * string and read back the same way.
     */
    public final void deleteGoalTracking(String mFbGoalId) {
        if (!TextUtils.isEmpty(mFbGoalId)) {
            try {
                // STORE SAMPLE
                PinObject pinObject =
                        new PinObject("GoalTrackingDelete", mFbGoalId);
                AppDataProvider.getInstance().getPinDatabase()
                        .addPinObject(pinObject);
            } catch (Exception e) {
                AppLogger.error(TAG, "Failed to pin raw: delete goal: " + mFbGoalId);
                AppLogger.error(TAG, "ParseException: " + e);
            }
        }

        // delete the goal trackings in the Pin order
        List<PinObject> pinObjects = AppDataProvider.getInstance().getPinDatabase()
                .getPinObjects("GoalTrackingDelete");

        int count = pinObjects.size();
        for (int i = 0; i < count; i++) {
            try {
                PinObject pinObject = pinObjects.get(i);
                String fbGoalId =
                        new Gson().fromJson(pinObject.getJsonData(), String.class);

                DeleteUploader trackingUploader = new DeleteUploader();
                if (trackingUploader.deleteRemote(fbGoalId)) {
                    AppDataProvider.getInstance().getPinDatabase().removePinObject(pinObject);
                    if (trackingUploader.getResponse() != null) {
                        if (i < count - 1) {
                            try {
                                AppLogger.info(TAG, "Next delete delayed by 700 ms...");
                                Thread.sleep(700);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                } else {
                    int errorCode = trackingUploader.getErrorCode();
                    if (errorCode == HttpURLConnection.HTTP_CONFLICT
                            || errorCode == HttpURLConnection.HTTP_BAD_REQUEST
                            || errorCode == HttpURLConnection.HTTP_NOT_FOUND) {
                        // drop the request the server rejected
                        AppDataProvider.getInstance().getPinDatabase().removePinObject(pinObject);
                    } else {
                        // failed...
                        return;
                    }
                }
            } catch (Exception e) {
                // do nothing
            }
        }
    }

    /**
     * Turns the asynchronous network callback into a blocking call. One instance is made per
     * request, because the result fields are never reset.
     */
    public class TrackingUploader {
        public boolean success;
        public int errorCode;
        public Object lock = new Object();
        public MFUploadGoalTrackingRespond response;
        public String action;

        public TrackingUploader(String action) {
            this.action = action;
        }

        public boolean uploadTracking(MFGoalTrackingResParse goalTrackingResParse) throws Exception {
            // The request is posted to the main looper while the lock is held. The callback must
            // take the same lock before it can notify, and it can only get it once wait() has
            // released it. So the notify cannot happen before the wait and be lost.
            synchronized (lock) {
                new Handler(getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        MFLogger.d(getTag(), "Uploading GoalTracking, "
                                + goalTrackingResParse.getUri() + " , create at: "
                                + goalTrackingResParse.getStartedAt());

                        MFBaseRequest request = newRequest(action, goalTrackingResParse);
                        MFNetwork.getInstance(BackendGoalTrackingService.this)
                                .execute(request, new MFNetwork.MFServerResultCallback() {
                                    @Override
                                    public void onSuccess(MFResponse res) {
                                        TrackingUploader.this.response =
                                                (MFUploadGoalTrackingRespond) res;
                                        MFLogger.d(getTag(), "" + TrackingUploader.this.response.toString());
                                        TrackingUploader.this.success = true;
                                        synchronized (lock) {
                                            lock.notify();
                                        }
                                    }

                                    @Override
                                    public void onFail(int errorCode, MFResponse res) {
                                        MFLogger.e(getTag(),
                                                "Error while uploading GoalTracking - code="
                                                        + errorCode + ", response=" + res);
                                        TrackingUploader.this.success = false;
                                        TrackingUploader.this.errorCode = errorCode;
                                        synchronized (lock) {
                                            lock.notify();
                                        }
                                    }
                                });
                    }
                }, 100);
                // Waits with no timeout. If the callback never runs, the worker thread blocks and
                // no later intent is handled.
                lock.wait();
            }
            return success;
        }

        public final MFBaseRequest newRequest(String action, MFGoalTrackingResParse goalTrackingResParse) {
            MFBaseRequest req;
            // Any action other than upload, including null, sends an update request.
            if (ACTION_GOAL_TRACKINGS_UPLOAD.equals(action)) {
                req =
                        new UploadGoalTrackingRequest(BackendGoalTrackingService.this,
                                goalTrackingResParse);
            } else {
                req =
                        new UpdateGoalTrackingRequest(BackendGoalTrackingService.this,
                                goalTrackingResParse);
            }
            return req;
        }

        public int getErrorCode() {
            return this.errorCode;
        }

        public MFUploadGoalTrackingRespond getResponse() {
            return this.response;
        }
    }

    /**
     * Same blocking handshake as TrackingUploader, but for a remote delete by goal id.
     */
    public class DeleteUploader {
        public boolean success;
        public int errorCode;
        public Object lock = new Object();
        public MFResponse response;

        public boolean deleteRemote(String mFbGoalId) throws Exception {
            synchronized (lock) {
                new Handler(getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MFLogger.d(getTag(), "Delete GoalTracking with id=" + mFbGoalId);
                        DeleteGoalTrackingRequest req =
                                new DeleteGoalTrackingRequest(BackendGoalTrackingService.this, mFbGoalId);
                        MFNetwork.getInstance(BackendGoalTrackingService.this)
                                .execute(req, new MFNetwork.MFServerResultCallback() {
                                    @Override
                                    public void onSuccess(MFResponse res) {
                                        DeleteUploader.this.response = res;
                                        MFLogger.d(getTag(), "" + DeleteUploader.this.response.toString());
                                        DeleteUploader.this.success = true;
                                        synchronized (lock) {
                                            lock.notify();
                                        }
                                    }

                                    @Override
                                    public void onFail(int errorCode, MFResponse res) {
                                        MFLogger.e(getTag(),
                                                "Error while deleting GoalTracking - code="
                                                        + errorCode + ", response=" + res);
                                        DeleteUploader.this.success = false;
                                        DeleteUploader.this.errorCode = errorCode;
                                        synchronized (lock) {
                                            lock.notify();
                                        }
                                    }
                                });
                    }
                }, 100);
                // Waits with no timeout, like the other uploaders.
                lock.wait();
            }
            return success;
        }

        public int getErrorCode() {
            return this.errorCode;
        }

        public MFResponse getResponse() {
            return this.response;
        }
    }

    /**
     * Same blocking handshake as TrackingUploader, for a single goal event. The errorCode stays 0
     * unless a failure is reported.
     */
    public class EventUploader {
        public boolean success;
        public int errorCode = 0;
        public Object lock = new Object();

        public MFUploadGoalEventRespond response;

        /**
         * Uses the goal id read from the pinned event, not one given by the caller.
         */
        public final MFBaseRequest newRequest(String goalId, MFGoalEventParse sampleParse) {
            return new UploadGoalEventRequest(
                    BackendGoalTrackingService.this, goalId,
                    sampleParse.getUri(), sampleParse.getDay(), sampleParse.getTrackedAt(),
                    sampleParse.getTargetCount(), sampleParse.isAutoDetected());
        }

        public boolean uploadEvent(String goalId, MFGoalEventParse sampleParse)
                throws Exception {
            synchronized (lock) {
                new Handler(getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MFLogger.d(getTag(),
                                "Uploading GoalTrackingEvent=" + sampleParse.toString());
                        MFBaseRequest newRequest = newRequest(goalId, sampleParse);
                        MFNetwork.getInstance(BackendGoalTrackingService.this)
                                .execute(newRequest, new MFNetwork.MFServerResultCallback() {
                                    @Override
                                    public void onSuccess(MFResponse mfResponse) {
                                        response = (MFUploadGoalEventRespond) mfResponse;
                                        MFLogger.d(getTag(), "" + response.toString());
                                        success = true;
                                        synchronized (lock) {
                                            lock.notify();
                                        }
                                    }

                                    @Override
                                    public void onFail(int errorCode, MFResponse res) {
                                        MFLogger.e(getTag(),
                                                "Error while uploading GoalTrackingEvent - code="
                                                        + errorCode + ", response=" + res);
                                        success = false;
                                        EventUploader.this.errorCode = errorCode;
                                        synchronized (lock) {
                                            lock.notify();
                                        }
                                    }
                                });
                    }
                }, 100);
                // Waits with no timeout, like the other uploaders.
                lock.wait();
            }
            return success;
        }

        public int getErrorCode() {
            return this.errorCode;
        }

        public MFUploadGoalEventRespond getResponse() {
            return this.response;
        }
    }
}
