package com.portfolio.platform.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.solrerio.ActivityGoalHelper;
import com.solrerio.AppDataProvider;
import com.solrerio.ClockUtils;
import com.solrerio.DateHelper2;
import com.solrerio.ErrorLogger;
import com.google.gson.GsonBuilder;
import com.google.gson.Gson;
import com.solrerio.FailedRequestStore;
import com.solrerio.ServiceHelper;
import com.solrerio.SleepGoalUploadRequest;
import com.solrerio.SleepSessionDeleteRequest;
import com.solrerio.SleepSessionEditRequest;
import com.solrerio.SleepSessionManager;
import com.solrerio.SleepSessionUploadRequest;
import com.solrerio.SleepStatisticRequest;
import com.solrerio.SleepSummaryRequest;
import com.solrerio.wearables.fsl.sleep.MFSleepDay;
import com.solrerio.wearables.fsl.sleep.MFSleepSession;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.downloader.DownloadManager;
import com.portfolio.platform.helper.GsonConvertDateTime;
import com.portfolio.platform.model.FailedDownloadRequest;
import com.portfolio.platform.model.PinObject;
import com.portfolio.platform.response.sleep.MFGetSleepDayResponse;
import com.portfolio.platform.response.sleep.MFGetSleepSessionResponse;
import com.portfolio.platform.response.sleep.MFSleepStatisticRespond;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;

/**
 * Runs every sleep-data action one intent at a time on the IntentService worker thread. Network
 * calls are posted to the main looper, and the uploader, updater and deleter block this worker
 * until their callback answers.
 */
public class UploadSleepSessionIntentService extends IntentService {

    private static final String ACTION_DOWNLOAD_SLEEP_SESSION = "com.portfolio.service.action.download.sleep.session";
    private static final String ACTION_DOWNLOAD_SLEEP_SESSION_MISSING = "com.portfolio.service.action.download.sleep.session.missing";
    private static final String ACTION_UPLOAD_SLEEP_SESSION = "com.portfolio.service.action.upload.sleep.session";
    private static final String ACTION_UPLOAD_SLEEP_GOAL_SYNC = "com.portfolio.service.action.sleep.goal.upload";
    private static final String ACTION_UPLOAD_SLEEP_SESSION_LIST = "com.portfolio.service.action.upload.sleep.session.list";
    private static final String ACTION_UPDATE_SLEEP_SESSION = "com.portfolio.service.action.update.sleep.session";
    private static final String ACTION_DELETE_SLEEP_SESSION = "com.portfolio.service.action.delete.sleep.session";
    private static final String ACTION_SLEEP_STATISTIC = "com.portfolio.service.action.sleep.statistic";

    private static final String EXTRA_PARAM_BUNDLE = "com.portfolio.service.extra.bundle";
    private static final String EXTRA_PARAM_SLEEP_SESSION_IDENTITY = "sleep_session_identities";

    public static final String TAG = UploadSleepSessionIntentService.class.getSimpleName();
    private static final String EXTRA_PARAM_SLEEP_SESSION = "sleep_session";

    public UploadSleepSessionIntentService() {
        super(TAG);
    }

    /**
     * Does nothing while DownloadManager reports a download in progress. onHandleIntent checks
     * again because the intent may run after another download has started.
     */
    public static void startDownloadSession(Context context, Bundle bundle) {
        if (!DownloadManager.getComplicationDownloader().isDownloading()) {
            Intent intent = new Intent(context, UploadSleepSessionIntentService.class);
            intent.setAction(ACTION_DOWNLOAD_SLEEP_SESSION);
            intent.putExtra(EXTRA_PARAM_BUNDLE, bundle);
            ServiceHelper.startServiceWorkaround(context, intent);
        }
    }

    public static void startUpdateSession(Context context, MFSleepSession mfSleepSession) {
        Intent intent = new Intent(context, UploadSleepSessionIntentService.class);
        intent.setAction(ACTION_UPDATE_SLEEP_SESSION);
        intent.putExtra(EXTRA_PARAM_SLEEP_SESSION, mfSleepSession);
        ServiceHelper.startServiceWorkaround(context, intent);
    }

    /**
     * Sends the upload action with no session extra, so the handler only flushes the sessions
     * already pinned.
     */
    public static void startUploadPending(Context context) {
        Intent intent = new Intent(context, UploadSleepSessionIntentService.class);
        intent.setAction(ACTION_UPLOAD_SLEEP_SESSION);
        ServiceHelper.startServiceWorkaround(context, intent);
    }

    public static void startDownloadMissingSessions(Context context) {
        Intent intent = new Intent(context, UploadSleepSessionIntentService.class);
        intent.setAction(ACTION_DOWNLOAD_SLEEP_SESSION_MISSING);
        ServiceHelper.startServiceWorkaround(context, intent);
    }

    public static void startUploadSession(Context context, MFSleepSession mfSleepSession) {
        Intent intent = new Intent(context, UploadSleepSessionIntentService.class);
        intent.setAction(ACTION_UPLOAD_SLEEP_SESSION);
        intent.putExtra(EXTRA_PARAM_SLEEP_SESSION, mfSleepSession);
        ServiceHelper.startServiceWorkaround(context, intent);
    }

    public static void startUploadSessionList(Context context, ArrayList<Integer> sleepSessionStartTimeList) {
        Intent intent = new Intent(context, UploadSleepSessionIntentService.class);
        intent.setAction(ACTION_UPLOAD_SLEEP_SESSION_LIST);
        intent.putIntegerArrayListExtra(EXTRA_PARAM_SLEEP_SESSION_IDENTITY, sleepSessionStartTimeList);
        ServiceHelper.startServiceWorkaround(context, intent);
    }

    public static void startDeleteSession(Context context, MFSleepSession mfSleepSession) {
        Intent intent = new Intent(context, UploadSleepSessionIntentService.class);
        intent.setAction(ACTION_DELETE_SLEEP_SESSION);
        intent.putExtra(EXTRA_PARAM_SLEEP_SESSION, mfSleepSession);
        ServiceHelper.startServiceWorkaround(context, intent);
    }

    public static void startSleepStatistic(Context context) {
        Intent intent = new Intent(context, UploadSleepSessionIntentService.class);
        intent.setAction(ACTION_SLEEP_STATISTIC);
        ServiceHelper.startServiceWorkaround(context, intent);
    }

    /**
     * start upload sleep goal to server
     *
     * @param context context when upload started
     */
    public static void startSleepGoalSync(Context context) {
        Intent intent = new Intent(context, UploadSleepSessionIntentService.class);
        intent.setAction(ACTION_UPLOAD_SLEEP_GOAL_SYNC);
        ServiceHelper.startServiceWorkaround(context, intent);
    }

    /**
     * The goal travels as an int under EXTRA_PARAM_BUNDLE, and onHandleIntent reads it back with
     * getIntExtra under that same key.
     */
    public static void startSleepGoalUpload(Context context, int sleepGoal) {
        Intent intent = new Intent(context, UploadSleepSessionIntentService.class);
        intent.setAction(ACTION_UPLOAD_SLEEP_GOAL_SYNC);
        intent.putExtra(EXTRA_PARAM_BUNDLE, sleepGoal);
        ServiceHelper.startServiceWorkaround(context, intent);
    }

    /**
     * A null intent or an unknown action is ignored.
     */
    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_UPLOAD_SLEEP_SESSION.equals(action)) {
                final MFSleepSession mfSleepSession = (MFSleepSession) intent.getSerializableExtra(EXTRA_PARAM_SLEEP_SESSION);
                handleActionUploadData(mfSleepSession);
            } else if (ACTION_UPLOAD_SLEEP_SESSION_LIST.equals(action)) {
                final ArrayList<Integer> sessionIdentities = intent.getIntegerArrayListExtra(EXTRA_PARAM_SLEEP_SESSION_IDENTITY);
                handleActionUploadData(sessionIdentities);
            } else if (ACTION_DOWNLOAD_SLEEP_SESSION.equals(action)) {
                if (!DownloadManager.getComplicationDownloader().isDownloading()) {
                    handleActionGetSleepSession(intent.getBundleExtra(EXTRA_PARAM_BUNDLE));
                }
            } else if (ACTION_UPDATE_SLEEP_SESSION.equals(action)) {
                final MFSleepSession mfSleepSession = (MFSleepSession) intent.getSerializableExtra(EXTRA_PARAM_SLEEP_SESSION);
                handleActionUpdateData(mfSleepSession);
            } else if (ACTION_DELETE_SLEEP_SESSION.equals(action)) {
                final MFSleepSession mfSleepSession = (MFSleepSession) intent.getSerializableExtra(EXTRA_PARAM_SLEEP_SESSION);
                handleActionDeleteData(mfSleepSession);
            } else if (ACTION_SLEEP_STATISTIC.equals(action)) {
                fetchSleepStatistic();
            } else if (ACTION_UPLOAD_SLEEP_GOAL_SYNC.equals(action)) {
                // -1 is the default when startSleepGoalSync sent no goal.
                // handleActionUploadSleepGoal then pins nothing new and only retries the goals
                // already pinned.
                handleActionUploadSleepGoal(intent.getIntExtra(EXTRA_PARAM_BUNDLE, -1));
            } else if (ACTION_DOWNLOAD_SLEEP_SESSION_MISSING.equals(action)) {
                // A null bundle selects the branch that retries the ranges pinned under
                // "SleepSessionMissing".
                handleActionGetSleepSession(null);
            }
        }
    }

    /**
     * Pins the session first, so it survives a failed upload, then flushes every pending upload,
     * including older ones. A null session only triggers the flush.
     */
    public final void handleActionUploadData(final MFSleepSession mfSleepSession) {
        if (mfSleepSession != null) {
            try {
                PinObject pinObject = new PinObject("MFSleepSessionUpload", mfSleepSession);
                MFLogger.d(TAG, "Inside " + TAG + ".uploadData - sleepSession=" + mfSleepSession.toString());
                AppDataProvider.getInstance().getPinDatabase().addPinObject(pinObject);
            } catch (Exception e) {
                ErrorLogger.logError(TAG, "Error Inside " + TAG + ".uploadData - e=" + e);
            }
        }

        uploadPendingData();
    }

    /**
     * Uploads each pinned session in turn, waiting for each one. A pin is removed on success, or
     * on 409, 400 or 404, which are treated as answers a retry would not change. Any other failure
     * keeps the pin for the next flush.
     */
    public final void uploadPendingData() {
        FailedRequestStore pinStore = AppDataProvider.getInstance().getPinDatabase();
        List<PinObject> pendingObjectsPin = pinStore.getPinObjects("MFSleepSessionUpload");
        int pendingObjectsSize = pendingObjectsPin.size();
        // Counts every failed upload, including the ones whose pin was dropped. Any failure in
        // this pass stops the sleep summary dates from being pinned below.
        int says503Count = 0;
        // A set, so several sessions on the same day pin that day's summary only once.
        Set<String> listOfSummariesToBePulled = new HashSet<>();
        MFLogger.d(TAG, "Inside " + TAG + ".uploadData - pendingObjectsSize=" + pendingObjectsSize);
        for (int index = 0; index < pendingObjectsSize; index++) {
            try {
                PinObject pinObject = pendingObjectsPin.get(index);
                GsonBuilder gsonFactory = new GsonBuilder();
                gsonFactory.registerTypeAdapter(DateTime.class, new GsonConvertDateTime());
                final MFSleepSession sleepSession = gsonFactory.create().fromJson(pinObject.getJsonData(), MFSleepSession.class);
                SleepSessionUploader sessionUploader = new SleepSessionUploader();
                boolean updateSuccess = sessionUploader.uploadSession(sleepSession);
                MFLogger.d(TAG, "Inside " + TAG + ".uploadData - updateSuccess=" + updateSuccess);
                if (!updateSuccess) {
                    int errorCode = sessionUploader.getErrorCode();
                    // Only these codes drop the pin. Network errors and other server codes leave
                    // it to be retried.
                    if (errorCode == 409 || errorCode == 400 || errorCode == 404) {
                        pinStore.removePinObject(pinObject);
                    }
                    says503Count++;
                } else {
                    // getDate() is passed to Date as epoch milliseconds, and the formatted day
                    // becomes the key of the summary to refetch.
                    Date date = new Date(sleepSession.getDate());
                    listOfSummariesToBePulled.add(DateHelper2.formatDate(date));
                    pinStore.removePinObject(pinObject);
                }
            } catch (Exception e) {
                MFLogger.e(TAG, "Error Inside " + TAG + ".uploadData - e=" + e.toString());
            }
        }
        // Skipped when nothing was pending, so a bare flush makes no statistic request.
        if (pendingObjectsSize > 0) {
            fetchSleepStatistic();
            if (says503Count == 0) {
                try {
                    for (String date : listOfSummariesToBePulled) {
                        PinObject pinObject = new PinObject("sleep_summary", date);
                        MFLogger.d(TAG, "Inside " + TAG + ".uploadPendingData - sleep summary's date=" + date);
                        pinStore.addPinObject(pinObject);
                    }
                } catch (Exception e) {
                    ErrorLogger.logError(TAG, "Error Inside " + TAG + ".uploadPendingData - e=" + e);
                }
            }
        }
        // Always runs, so summary dates pinned by earlier passes are retried even when this pass
        // pinned none.
        getSleepDayFromServer();
    }

    /**
     * Looks up sessions by the identities passed in, which the starter names as start times. Null
     * entries are skipped. Each found session is pinned, then the whole pending queue is flushed.
     */
    public final void handleActionUploadData(final ArrayList<Integer> params) {
        List<MFSleepSession> sleepSessions = SleepSessionManager.getInstance().getSleepSessionsByIds(params);
        FailedRequestStore pinStore = AppDataProvider.getInstance().getPinDatabase();
        for (MFSleepSession mfSleepSession : sleepSessions) {
            if (mfSleepSession != null) {
                try {
                    PinObject pinObject = new PinObject("MFSleepSessionUpload", mfSleepSession);
                    MFLogger.d(TAG, "Inside " + TAG + ".uploadData - sleepSession=" + mfSleepSession.toString());
                    pinStore.addPinObject(pinObject);
                } catch (Exception e) {
                    ErrorLogger.logError(TAG, "Error Inside " + TAG + ".uploadData - e=" + e);
                }
            }
        }

        uploadPendingData();
    }

    /**
     * Turns the asynchronous upload into a blocking call. The calling thread holds the lock while
     * it posts the request, then waits on the lock. Because the callback must take the same lock
     * to notify, that notify cannot happen before the wait has begun.
     */
    public class SleepSessionUploader {

        public boolean succeeded;
        public Object lock = new Object();
        public int errorCode = 0;

        public int getErrorCode() {
            return errorCode;
        }

        /**
         * Must not run on the main thread. The request is posted to the main looper, and waiting
         * here would stop that looper from ever running it.
         */
        public boolean uploadSession(final MFSleepSession sleepSession) throws Exception {
            MFLogger.d(TAG, "Inside " + TAG + ".start" +
                    " - sleepSession=" + sleepSession);
            synchronized (lock) {
                Handler handler = new Handler(getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MFLogger.d(TAG, "Inside " + TAG + ".SleepSessionUploader.start" +
                                " - sleepSession=" + sleepSession);
                        try {
                            SleepSessionUploadRequest request = new SleepSessionUploadRequest(UploadSleepSessionIntentService.this, sleepSession);
                            MFNetwork.getInstance(UploadSleepSessionIntentService.this).execute(request, new MFNetwork.MFServerResultCallback() {
                                @Override
                                public void onSuccess(final MFResponse response) {
                                    MFGetSleepSessionResponse sessionResponse = (MFGetSleepSessionResponse) response;
                                    MFSleepSession responseSession = sessionResponse.getSleepSession();
                                    MFLogger.d(TAG, "Inside " + TAG + ".SleepSessionUploader.start" +
                                            " - sleepSessionResponse=" + responseSession);
                                    // The response carries no local day or row, so the date and
                                    // the row are copied from the session that was sent.
                                    responseSession.setDate(sleepSession.getDate());
                                    responseSession.setDbRowId(sleepSession.getDbRowId());
                                    // The stored copy starts with its edited values equal to the
                                    // real values from the server.
                                    responseSession.setEditedSleepMinutes(responseSession.getRealSleepMinutes());
                                    responseSession.setEditedStartTime(responseSession.getRealStartTime());
                                    responseSession.setEditedEndTime(responseSession.getRealEndTime());
                                    responseSession.setEditedSleepStateDistInMinute(responseSession.getRealSleepStateDistInMinute());
                                    AppDataProvider.getInstance().getSleepDatabase().editSleepSession(responseSession);
                                    succeeded = true;
                                    synchronized (lock) {
                                        lock.notify();
                                    }
                                }

                                @Override
                                public void onFail(final int errorCode, final MFResponse response) {
                                    MFLogger.e(TAG, "Error Inside " + TAG + ".SleepSessionUploader.start" +
                                            " - code=" + errorCode + ", response=" + response);
                                    succeeded = false;
                                    // Kept so uploadPendingData can decide whether to drop the
                                    // pin. It stays 0 when the request throws before a response
                                    // arrives.
                                    SleepSessionUploader.this.errorCode = errorCode;
                                    synchronized (lock) {
                                        lock.notify();
                                    }
                                }
                            });
                        } catch (Exception e) {
                            MFLogger.e(TAG, "Error Inside " + TAG + ".SleepSessionUploader.start" +
                                    " - e=" + e.toString());
                            succeeded = false;
                            synchronized (lock) {
                                lock.notify();
                            }
                        }
                    }
                }, 100);
                // wait() releases the lock, which lets the main-thread callback take it and
                // notify.
                lock.wait();
            }

            return succeeded;
        }
    }

    /**
     * Only sessions with a non-empty objectId are pinned or sent, because the edit must name a
     * session that exists on the server. The whole pending update queue is then replayed in order,
     * and the days of the edits that went through are read back.
     */
    public final void handleActionUpdateData(final MFSleepSession mfSleepSession) {
        if (mfSleepSession != null && mfSleepSession.getObjectId() != null && mfSleepSession.getObjectId().length() > 0) {
            FailedRequestStore pinStore = AppDataProvider.getInstance().getPinDatabase();
            try {
                PinObject pinObject = new PinObject("MFSleepSessionUpdate", mfSleepSession);
                MFLogger.d(TAG, "Inside " + TAG + ".updateData - sleepSession=" + mfSleepSession.toString());
                pinStore.addPinObject(pinObject);
            } catch (Exception e) {
                ErrorLogger.logError(TAG, "Error Inside " + TAG + ".updateData - e=" + e);
            }
            List<PinObject> pendingObjectsPin = pinStore.getPinObjects("MFSleepSessionUpdate");
            int pendingObjectsSize = pendingObjectsPin.size();
            MFLogger.d(TAG, "Inside " + TAG + ".updateData - pendingObjectsSize=" + pendingObjectsSize);
            for (int index = 0; index < pendingObjectsSize; index++) {
                try {
                    PinObject pinObject = pendingObjectsPin.get(index);
                    MFLogger.d(TAG, "Inside " + TAG + ".updateData - pinObject=" + pinObject.toString());
                    GsonBuilder gsonFactory = new GsonBuilder();
                    gsonFactory.registerTypeAdapter(DateTime.class, new GsonConvertDateTime());
                    final MFSleepSession sleepSession = gsonFactory.create().fromJson(pinObject.getJsonData(), MFSleepSession.class);
                    SleepSessionUpdater sessionUpdater = new SleepSessionUpdater();
                    boolean updateSuccess = sessionUpdater.updateSession(sleepSession);
                    if (updateSuccess) {
                        pinStore.removePinObject(pinObject);
                        // As after an upload, the edited session's day is brought back below.
                        pinStore.addPinObject(new PinObject("sleep_summary", DateHelper2.formatDate(new Date(sleepSession.getDate()))));
                    } else {
                        // Stops at the first failure so the later edits stay pinned behind it and
                        // are sent in their original order on the next run. An exception does not
                        // stop the loop.
                        break;
                    }
                } catch (Exception e) {
                    MFLogger.e(TAG, "Error Inside " + TAG + ".updateData - e=" + e.toString());
                }
            }
            getSleepDayFromServer();
        } else {
            MFLogger.e(TAG, "Error Inside " + TAG + ".updateData - miss objectId value");
        }
    }

    /**
     * Same blocking handshake as SleepSessionUploader, sending a delete by objectId. It keeps no
     * error code, so a failed delete always stays pinned.
     */
    public class SleepSessionDeleter {

        public boolean succeeded;
        public Object lock = new Object();

        /**
         * Must not run on the main thread, for the same reason as uploadSession.
         */
        public boolean deleteSession(final MFSleepSession sleepSession) throws Exception {
            MFLogger.d(TAG, "Inside " + TAG + ".SleepSessionUpdate.start" +
                    " - sleepSession=" + sleepSession);
            synchronized (lock) {
                Handler handler = new Handler(getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MFLogger.d(TAG, "Inside " + TAG + ".SleepSessionUpdate.start" +
                                " - sleepSession=" + sleepSession);
                        try {
                            SleepSessionDeleteRequest request = new SleepSessionDeleteRequest(UploadSleepSessionIntentService.this, sleepSession.getObjectId());
                            MFNetwork.getInstance(UploadSleepSessionIntentService.this).execute(request, new MFNetwork.MFServerResultCallback() {
                                @Override
                                public void onSuccess(final MFResponse response) {
                                    succeeded = true;
                                    synchronized (lock) {
                                        lock.notify();
                                    }
                                }

                                @Override
                                public void onFail(final int errorCode, final MFResponse response) {
                                    MFLogger.e(TAG, "Error Inside " + TAG + ".SleepSessionUpdate.start" +
                                            " - code=" + errorCode + ", response=" + response);
                                    succeeded = false;
                                    synchronized (lock) {
                                        lock.notify();
                                    }
                                }
                            });
                        } catch (Exception e) {
                            MFLogger.e(TAG, "Error Inside " + TAG + ".SleepSessionUpdate.start" +
                                    " - e=" + e.toString());
                            succeeded = false;
                            synchronized (lock) {
                                lock.notify();
                            }
                        }
                    }
                }, 100);
                lock.wait();
            }

            return succeeded;
        }
    }

    /**
     * Needs a non-empty objectId. After pinning this delete, every pending delete is attempted.
     * Unlike updates, a failure does not stop the loop and only keeps that pin.
     */
    public final void handleActionDeleteData(final MFSleepSession mfSleepSession) {
        if (mfSleepSession != null && mfSleepSession.getObjectId() != null && mfSleepSession.getObjectId().length() > 0) {
            FailedRequestStore pinStore = AppDataProvider.getInstance().getPinDatabase();
            try {
                PinObject pinObject = new PinObject("MFSleepSessionDelete", mfSleepSession);
                MFLogger.d(TAG, "Inside " + TAG + ".updateDelete - sleepSession=" + mfSleepSession.toString());
                pinStore.addPinObject(pinObject);
            } catch (Exception e) {
                ErrorLogger.logError(TAG, "Error Inside " + TAG + ".updateDelete - e=" + e);
            }
            List<PinObject> pendingObjectsPin = pinStore.getPinObjects("MFSleepSessionDelete");
            int pendingObjectsSize = pendingObjectsPin.size();
            MFLogger.d(TAG, "Inside " + TAG + ".updateDelete - pendingObjectsSize=" + pendingObjectsSize);
            for (int index = 0; index < pendingObjectsSize; index++) {
                try {
                    PinObject pinObject = pendingObjectsPin.get(index);
                    MFLogger.d(TAG, "Inside " + TAG + ".updateDelete - pinObject=" + pinObject.toString());
                    GsonBuilder gsonFactory = new GsonBuilder();
                    gsonFactory.registerTypeAdapter(DateTime.class, new GsonConvertDateTime());
                    final MFSleepSession sleepSession = gsonFactory.create().fromJson(pinObject.getJsonData(), MFSleepSession.class);
                    SleepSessionDeleter sessionDeleter = new SleepSessionDeleter();
                    boolean deleteSuccess = sessionDeleter.deleteSession(sleepSession);
                    if (deleteSuccess) {
                        pinStore.removePinObject(pinObject);
                    }
                } catch (Exception e) {
                    MFLogger.e(TAG, "Error Inside " + TAG + ".updateData - e=" + e.toString());
                }
            }
        } else {
            MFLogger.e(TAG, "Error Inside " + TAG + ".updateDelete - miss objectId value");
        }
    }

    /**
     * Downloads the range in the given bundle, or retries the pinned missing ranges when no bundle is given.
     */
    public final void handleActionGetSleepSession(Bundle bundle) {
        MFLogger.d(TAG, "Inside " + TAG + ".downloadData - begin download");
        if (bundle != null) {
            DownloadManager.getComplicationDownloader().download(bundle);
        } else {
            FailedRequestStore pinStore = AppDataProvider.getInstance().getPinDatabase();
            List<PinObject> failedDownloadPin = pinStore.getPinObjects("SleepSessionMissing");
            Gson parser = new Gson();
            List<FailedDownloadRequest> failedDownloadRequestList = new ArrayList<FailedDownloadRequest>();
            if (failedDownloadPin.size() > 0) {
                for (PinObject pinObject : failedDownloadPin) {
                    // Each pin is removed as soon as it is read. A range whose new download fails
                    // must be pinned again elsewhere, or it is not retried.
                    failedDownloadRequestList.add(parser.fromJson(pinObject.getJsonData(), FailedDownloadRequest.class));
                    pinStore.removePinObject(pinObject);
                }
                // Overlapping or adjacent failed ranges are merged, so fewer download requests go
                // out.
                List<FailedDownloadRequest> groupedList = ActivityGoalHelper.mergeRequests(failedDownloadRequestList);
                for (FailedDownloadRequest failedDownloadRequest : groupedList) {
                    Bundle newBundle = new Bundle();
                    newBundle.putString("startDate", failedDownloadRequest.getFrom());
                    newBundle.putString("endDate", failedDownloadRequest.getTo());
                    DownloadManager.getComplicationDownloader().download(newBundle);
                }
            }
        }
    }

    public final void fetchSleepStatistic() {
        SleepStatisticRequest request = new SleepStatisticRequest(PortfolioApp.getInstance());
        MFNetwork.getInstance(PortfolioApp.getInstance()).execute(request, new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                MFSleepStatisticRespond sleepStatisticRespond = (MFSleepStatisticRespond) response;
                // A null response stores 0 minutes. The value is rounded to whole minutes.
                long avgSleepMinutes = (sleepStatisticRespond != null ? Math.round(sleepStatisticRespond.getAvgSleepMinutes()) : 0L);
                MFUser user = MFUser.getCurrentUser(PortfolioApp.getInstance());
                // With no current user nothing is saved. A failed request leaves the stored
                // average unchanged.
                if (user != null) {
                    ClockUtils.setDailySleepAvg(user.getUserId(), avgSleepMinutes);
                }
            }

            @Override
            public void onFail(int errorCode, MFResponse response) {

            }
        });
    }

    /**
     * Fires one request per pinned summary date without waiting for any of them. Each pin is
     * removed only when the answer holds a dated sleep day. Failures and undated answers keep the
     * pin for the next call.
     */
    public final void getSleepDayFromServer() {
        FailedRequestStore pinStore = AppDataProvider.getInstance().getPinDatabase();
        List<PinObject> pendingObjectsPin = pinStore.getPinObjects("sleep_summary");
        int pendingObjectsSize = pendingObjectsPin.size();
        MFLogger.d(TAG, "Inside " + TAG + ".getSleepDayInPinListFromServer - pendingObjectsSize=" + pendingObjectsSize);
        for (int index = 0; index < pendingObjectsSize; index++) {
            try {
                final PinObject pinObject = pendingObjectsPin.get(index);
                Gson jsonParser = new Gson();
                final String date = jsonParser.fromJson(pinObject.getJsonData(), String.class);
                SleepSummaryRequest request = new SleepSummaryRequest(PortfolioApp.getInstance(), date);
                MFNetwork.getInstance(PortfolioApp.getInstance()).execute(request, new MFNetwork.MFServerResultCallback() {
                    @Override
                    public void onSuccess(MFResponse response) {
                        MFGetSleepDayResponse sessionResponse = (MFGetSleepDayResponse) response;
                        if (sessionResponse != null) {
                            MFSleepDay sleepDay = sessionResponse.getSleep();
                            if (sleepDay.getDate() != null) {
                                // An existing day is not overwritten, but the pin is still removed
                                // because the day is present locally.
                                if (!SleepSessionManager.getInstance().isSameSleepDay(sleepDay)) {
                                    SleepSessionManager.getInstance().saveSleepDay(sleepDay);
                                    DownloadManager.getFirmwareDownloader().broadcastDownloadSuccess(date, date);
                                }
                                pinStore.removePinObject(pinObject);
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, MFResponse response) {

                    }
                });
            } catch (Exception e) {
                MFLogger.e(TAG, "Error Inside " + TAG + ".getSleepDayInPinListFromServer - e=" + e.toString());
            }
        }
    }

    public final void handleActionUploadSleepGoal(Integer sleepGoal) {

        long startTime = System.currentTimeMillis();
        MFLogger.d(TAG, "handleActionUpload method is called : " + startTime);

        final FailedRequestStore pinStore = AppDataProvider.getInstance().getPinDatabase();

        // Only positive goals are pinned. Earlier pinned goals are removed first, so the store
        // holds at most one goal, the latest.
        if (sleepGoal > 0) {
            try {
                List<PinObject> sessionGoalList = pinStore.getPinObjects("SleepGoalUpload");
                for (PinObject pinObject : sessionGoalList) {
                    pinStore.removePinObject(pinObject);
                }
                PinObject pinObject = new PinObject("SleepGoalUpload", sleepGoal);
                pinStore.addPinObject(pinObject);
            } catch (Exception e) {
                ErrorLogger.logError(TAG, "Failed to pin sleep goal: " + sleepGoal);
                ErrorLogger.logError(TAG, "ParseException: " + e);
            }
        }

        // Sends every pinned goal without waiting. The pin is removed on success, or on 409, 400
        // or 404. Other failures keep it for the next sync.
        List<PinObject> goalPins = pinStore.getPinObjects("SleepGoalUpload");
        int index;
        for (index = 0; index < goalPins.size(); index++) {
            try {
                final PinObject pinObject = goalPins.get(index);
                Gson parser = new Gson();
                final Integer goal = parser.fromJson(pinObject.getJsonData(), Integer.class);
                SleepGoalUploadRequest request = new SleepGoalUploadRequest(PortfolioApp.getInstance(), goal);
                MFNetwork.getInstance(PortfolioApp.getInstance()).execute(request, new MFNetwork.MFServerResultCallback() {
                    @Override
                    public void onSuccess(MFResponse response) {
                        pinStore.removePinObject(pinObject);
                    }

                    @Override
                    public void onFail(int errorCode, MFResponse response) {
                        if (errorCode == 409 || errorCode == 400 || errorCode == 404) {
                            pinStore.removePinObject(pinObject);
                        }
                    }
                });
            } catch (Exception e) {

            }
        }
        long endTime = System.currentTimeMillis();
        MFLogger.d(TAG, "handleActionStepGoalUpload method is done : " + endTime);

    }

    /**
     * Same blocking handshake as SleepSessionUploader, sending an edit. The error code is
     * recorded, but handleActionUpdateData does not read it.
     */
    public class SleepSessionUpdater {

        public boolean succeeded;
        public Object lock = new Object();
        public int errorCode;

        /**
         * Must not run on the main thread, for the same reason as uploadSession.
         */
        public boolean updateSession(final MFSleepSession sleepSession) throws Exception {
            MFLogger.d(TAG, "Inside " + TAG + ".SleepSessionUpdate.start" + " - sleepSession=" + sleepSession);
            synchronized (lock) {
                Handler handler = new Handler(getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MFLogger.d(TAG, "Inside " + TAG + ".SleepSessionUpdate.start" + " - sleepSession=" + sleepSession);
                        try {
                            SleepSessionEditRequest request = new SleepSessionEditRequest(UploadSleepSessionIntentService.this, sleepSession);
                            MFNetwork.getInstance(UploadSleepSessionIntentService.this).execute(request, new MFNetwork.MFServerResultCallback() {
                                @Override
                                public void onSuccess(final MFResponse response) {
                                    MFGetSleepSessionResponse sessionResponse = (MFGetSleepSessionResponse) response;
                                    MFSleepSession responseSession = sessionResponse.getSleepSession();
                                    MFLogger.d(TAG, "Inside " + TAG + ".SleepSessionUpdate.start" + " - sleepSessionResponse=" + responseSession);
                                    // Only the date and the row are copied from the sent
                                    // session. The edited fields come back from the server as
                                    // they are.
                                    responseSession.setDate(sleepSession.getDate());
                                    responseSession.setDbRowId(sleepSession.getDbRowId());
                                    AppDataProvider.getInstance().getSleepDatabase().editSleepSession(responseSession);
                                    succeeded = true;
                                    synchronized (lock) {
                                        lock.notify();
                                    }
                                }

                                @Override
                                public void onFail(final int errorCode, final MFResponse response) {
                                    MFLogger.e(TAG, "Error Inside " + TAG + ".SleepSessionUpdate.start" + " - code=" + errorCode + ", response=" + response);
                                    succeeded = false;
                                    SleepSessionUpdater.this.errorCode = errorCode;
                                    synchronized (lock) {
                                        lock.notify();
                                    }
                                }
                            });
                        } catch (Exception e) {
                            MFLogger.e(TAG, "Error Inside " + TAG + ".SleepSessionUpdate.start" + " - e=" + e.toString());
                            succeeded = false;
                            synchronized (lock) {
                                lock.notify();
                            }
                        }
                    }
                }, 100);
                lock.wait();
            }

            return succeeded;
        }
    }
}
