package com.portfolio.platform.data.source.remote;

import android.content.Context;
import android.text.TextUtils;

import com.solrerio.DateHelper2;
import com.solrerio.FailedRequestStore;
import com.solrerio.GsonConverter;
import com.solrerio.AppDataProvider;
import com.solrerio.AppLogger;
import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.goaltracking.GoalPhase;
import com.solrerio.wearables.fsl.goaltracking.GoalStatus;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.solrerio.wearables.fsl.goaltracking.PeriodType;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.GoalsDataSource;
import com.portfolio.platform.model.PinObject;
import com.portfolio.platform.response.goalTracking.MFUploadGoalTrackingRespond;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/**
 * Remote side of goal tracking. Every write is first stored as a pending request keyed by task
 * name, so it can be replayed by executePendingRequest if the call never completes.
 */
public class GoalsRemoteDataSource implements GoalsDataSource {
    public static String TAG = GoalsRemoteDataSource.class.getSimpleName();
    /**
     * Replay limit per task. A task with more pending entries than this is dropped whole instead
     * of being replayed.
     */
    public static final int MAX_PENDING_PINOBJECT = 500;
    /**
     * The server can answer with HTTP 299 on the success path. getPutGoalResultCallback treats
     * that as an error for put, update and end.
     */
    public static final int HTTP_ERROR_CODE_299 = 299;
    public static final int HTTP_ERROR_CODE_403 = 403;
    public static final int HTTP_ERROR_CODE_404 = 404;
    public static final int HTTP_ERROR_CODE_409 = 409;

    public FailedRequestStore mPinProvider;
    public Context mContext;

    /**
     * The names of these constants are the keys in the pending request store. Renaming one orphans
     * any entries already stored under the old name.
     */
    public enum GoalTrackingRemoteTask {
        GOAL_TRACKING_DELETE,
        GOAL_TRACKING_PUT,
        GOAL_TRACKING_UPDATE,
        GOAL_TRACKING_END,
        GOAL_TRACKING_RESUME
    }

    /**
     * Payload stored for put, update and end entries, and parsed back from JSON on replay. Its
     * field names therefore form the stored format.
     */
    public class GoalTrackingPinObject {
        public GoalTracking mGoalTracking;
        public List<GoalPhase> mGoalPhases;

        private GoalTrackingPinObject(GoalTracking goalTracking, List<GoalPhase> goalPhases) {
            mGoalTracking = goalTracking;
            mGoalPhases = goalPhases;
        }
    }

    public GoalsRemoteDataSource(Context context) {
        mContext = context;
        mPinProvider = AppDataProvider.getInstance().getPinDatabase();
    }

    @Override
    public void getGoals(LoadGoalsCallback callback) {
        AppLogger.debug(TAG, "Begin download Goal");
    }

    @Override
    public void getGoal(String deviceId, Frequency frequency, int year, GetGoalCallback callback) {
    }

    @Override
    public void getActiveGoal(GetGoalCallback callback) {
    }

    @Override
    public List<GoalPhase> getGoalPhaseList(GoalTracking goalTracking) {
        return null;
    }

    // Fills the pending request store with dummy entries of every task type.
    @Override
    public void generateData() {
        FailedRequestStore pinStore = AppDataProvider.getInstance().getPinDatabase();
        if (pinStore == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        GoalTracking goalTracking = new GoalTracking("Dummy weekly goal tracking", Frequency.WEEKLY, 30, PeriodType.WEEK, 8, GoalStatus.INACTIVE);
        long startTime = calendar.getTimeInMillis() - 10 * 1000;
        long endTime = calendar.getTimeInMillis();
        GoalPhase goalPhase = new GoalPhase();
        goalPhase.setEndDate(endTime);
        goalPhase.setStartDate(startTime);
        goalPhase.setStartDay(DateHelper2.formatDay(startTime));
        goalPhase.setEndDay(DateHelper2.formatDay(endTime));
        goalPhase.setGoalTracking(goalTracking);
        List<GoalPhase> goalPhases = Arrays.asList(goalPhase);
        GoalTrackingPinObject goalTrackingPinObject = new GoalTrackingPinObject(goalTracking, goalPhases);

        PinObject pinObject = new PinObject(GoalTrackingRemoteTask.GOAL_TRACKING_DELETE.name(), "5b1e3af5e4b0dafe4a9b5");
        DecimalFormat decimalFormat = new DecimalFormat("#000");
        int DATA_SIZE = 1000;
        for (int i = 0; i < DATA_SIZE; i++) {
            pinObject.setUuid(UUID.randomUUID().toString());
            pinStore.addPinObject(pinObject);
        }

        pinObject = new PinObject(GoalTrackingRemoteTask.GOAL_TRACKING_PUT.name(), goalTrackingPinObject);
        for (int i = 0; i < DATA_SIZE; i++) {
            pinObject.setUuid(UUID.randomUUID().toString());
            pinStore.addPinObject(pinObject);
        }

        pinObject = new PinObject(GoalTrackingRemoteTask.GOAL_TRACKING_UPDATE.name(), goalTrackingPinObject);
        for (int i = 0; i < DATA_SIZE; i++) {
            pinObject.setUuid(UUID.randomUUID().toString());
            pinStore.addPinObject(pinObject);
        }

        pinObject = new PinObject(GoalTrackingRemoteTask.GOAL_TRACKING_END.name(), goalTrackingPinObject);
        for (int i = 0; i < DATA_SIZE; i++) {
            pinObject.setUuid(UUID.randomUUID().toString());
            pinStore.addPinObject(pinObject);
        }

        pinObject = new PinObject(GoalTrackingRemoteTask.GOAL_TRACKING_RESUME.name(), goalTracking);
        for (int i = 0; i < DATA_SIZE; i++) {
            pinObject.setUuid(UUID.randomUUID().toString());
            pinStore.addPinObject(pinObject);
        }
    }

    @Override
    public void putGoal(GoalTracking goalTracking, List<GoalPhase> goalPhases, PutGoalCallback callback) {
        // A null goalTracking makes this a silent no-op. The callback is never invoked.
        MFLogger.d(TAG, "putGoal");
        if (goalTracking != null) {
            GoalTrackingPinObject goalTrackingPinObject = new GoalTrackingPinObject(goalTracking, goalPhases);
            PinObject pinObject = new PinObject(GoalTrackingRemoteTask.GOAL_TRACKING_PUT.name(), goalTrackingPinObject);
            // The pending entry is stored before the network call, so the request stays queued if
            // the app dies mid-flight. The result callback removes it.
            mPinProvider.addPinObject(pinObject);
            MFNetwork.MFServerResultCallback serverCallback = getPutGoalResultCallback(callback, pinObject);
            APIClient.GoalTrackingAPI.insertGoalTracking(mContext, goalTracking, goalPhases, serverCallback);
        }
    }

    @Override
    public void updateGoal(GoalTracking goalTracking, List<GoalPhase> goalPhases, PutGoalCallback callback) {
        MFLogger.d(TAG, "updateGoal");
        GoalTrackingPinObject goalTrackingPinObject = new GoalTrackingPinObject(goalTracking, goalPhases);
        PinObject pinObject = new PinObject(GoalTrackingRemoteTask.GOAL_TRACKING_UPDATE.name(), goalTrackingPinObject);
        mPinProvider.addPinObject(pinObject);
        MFNetwork.MFServerResultCallback serverCallback = getPutGoalResultCallback(callback, pinObject);
        APIClient.GoalTrackingAPI.updateGoalTracking(mContext, goalTracking, goalPhases, serverCallback);
    }

    @Override
    public void endGoal(String deviceId, GoalTracking goalTracking, List<GoalPhase> goalPhases, PutGoalCallback callback) {
        MFLogger.d(TAG, "endGoal() deviceId = " + deviceId + " , goalTracking = " + goalTracking.getId());
        GoalTrackingPinObject goalTrackingPinObject = new GoalTrackingPinObject(goalTracking, goalPhases);
        PinObject pinObject = new PinObject(GoalTrackingRemoteTask.GOAL_TRACKING_END.name(), goalTrackingPinObject);
        mPinProvider.addPinObject(pinObject);
        MFNetwork.MFServerResultCallback serverCallback = getPutGoalResultCallback(callback, pinObject);
        // Ending a goal sends the same update request as updateGoal. Only the pending task name
        // differs.
        APIClient.GoalTrackingAPI.updateGoalTracking(mContext, goalTracking, goalPhases, serverCallback);
    }

    @Override
    public void resumeGoal(GoalTracking goalTracking, ResumeGoalCallback callback) {
        // The status is set before the object is stored, so a replayed resume already carries
        // ACTIVE.
        goalTracking.setStatus(GoalStatus.ACTIVE);
        final PinObject pinObject = new PinObject(GoalTrackingRemoteTask.GOAL_TRACKING_RESUME.name(), goalTracking);
        mPinProvider.addPinObject(pinObject);
        List<GoalPhase> goalPhases = AppDataProvider.getInstance().getGoalTrackingProvider().getGoalPhases(goalTracking.getId());
        APIClient.GoalTrackingAPI.updateGoalTracking(PortfolioApp.getInstance(), goalTracking, goalPhases, new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                MFLogger.d(TAG, "resumeGoal - onSuccess");
                mPinProvider.removePinObject(pinObject);
                // The pending entry is removed even when the response is null, but the caller is
                // notified only for a non-null response.
                if (response != null) {
                    callback.onResumeGoalFinished();
                }
            }

            @Override
            public void onFail(int errorCode, MFResponse mfResponse) {
                MFLogger.d(TAG, "resumeGoal - onFail -- errorCode=" + errorCode + ", mfResponse=" + mfResponse);
                // A 403, 404 or 409 will not succeed on retry, so the entry is discarded. Any
                // other failure leaves it pending for the next replay.
                if (isWarningErrorCode(errorCode)) {
                    mPinProvider.removePinObject(pinObject);
                }
                callback.onResumeGoalFinished();
            }
        });
    }

    @Override
    public void deleteGoalTracking(GoalTracking goalTracking, DeleteGoalCallback callback) {
        // Only the server id is stored for a delete. Replay rebuilds a bare GoalTracking from that
        // id.
        final PinObject pinObject = new PinObject(GoalTrackingRemoteTask.GOAL_TRACKING_DELETE.name(), goalTracking.getServerId());
        mPinProvider.addPinObject(pinObject);
        MFLogger.d(TAG, "Delete Goal with id=" + goalTracking.getServerId());
        MFNetwork.MFServerResultCallback serverCallback = new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse mfResponse) {
                MFLogger.d(TAG, "deleteGoalTracking - onSuccess");
                // The response may be null, so it is logged without being dereferenced.
                MFLogger.d(TAG, String.valueOf(mfResponse));
                mPinProvider.removePinObject(pinObject);
                if (mfResponse != null) {
                    callback.onDeleteGoalFinished();
                }
            }

            @Override
            public void onFail(int errorCode, MFResponse mfResponse) {
                MFLogger.d(TAG, "deleteGoalTracking - onFail -- errorCode=" + errorCode + ", mfResponse=" + mfResponse);
                if (isWarningErrorCode(errorCode)) {
                    mPinProvider.removePinObject(pinObject);
                }
                callback.onDeleteGoalFinished();
            }
        };
        APIClient.GoalTrackingAPI.deleteGoalTracking(mContext, goalTracking.getServerId(), serverCallback);
    }

    @Override
    public void deleteAllGoals() {
    }

    /**
     * All lists are read before any replay starts. Replaying re-adds entries under the same task
     * names, and those fresh entries are not picked up in this pass. Deletes run last so earlier
     * put, resume, update and end requests reach the server first.
     */
    public void executePendingRequest() {
        MFLogger.d(TAG, "Inside " + TAG + ".executePendingRequest");
        List<PinObject> pinDeleteObjects = mPinProvider.getPinObjects(GoalTrackingRemoteTask.GOAL_TRACKING_DELETE.name());
        List<PinObject> pinPutObjects = mPinProvider.getPinObjects(GoalTrackingRemoteTask.GOAL_TRACKING_PUT.name());
        List<PinObject> pinUpdateObjects = mPinProvider.getPinObjects(GoalTrackingRemoteTask.GOAL_TRACKING_UPDATE.name());
        List<PinObject> pinResumeObjects = mPinProvider.getPinObjects(GoalTrackingRemoteTask.GOAL_TRACKING_RESUME.name());
        List<PinObject> pinEndObjects = mPinProvider.getPinObjects(GoalTrackingRemoteTask.GOAL_TRACKING_END.name());
        handlePendingPinObjects(pinPutObjects, GoalTrackingRemoteTask.GOAL_TRACKING_PUT.name());
        handlePendingPinObjects(pinResumeObjects, GoalTrackingRemoteTask.GOAL_TRACKING_RESUME.name());
        handlePendingPinObjects(pinUpdateObjects, GoalTrackingRemoteTask.GOAL_TRACKING_UPDATE.name());
        handlePendingPinObjects(pinEndObjects, GoalTrackingRemoteTask.GOAL_TRACKING_END.name());
        handlePendingPinObjects(pinDeleteObjects, GoalTrackingRemoteTask.GOAL_TRACKING_DELETE.name());
    }

    /**
     * Empty or null lists do nothing. Above the limit, every entry for the task is removed without
     * being sent.
     */
    private void handlePendingPinObjects(List<PinObject> pinObjects, String task) {
        if (pinObjects != null && !pinObjects.isEmpty()) {
            if (pinObjects.size() > MAX_PENDING_PINOBJECT) {
                // Too many pending requests: drop all of this task instead of replaying them
                mPinProvider.removePinObjects(task);
            } else {
                if (task.equals(GoalTrackingRemoteTask.GOAL_TRACKING_PUT.name())) {
                    List<PinObject> pendingPinObjects = filterPinObjects(pinObjects, GoalTrackingRemoteTask.GOAL_TRACKING_PUT.name());
                    executePendingPutGoalRequest(pendingPinObjects);
                }
                if (task.equals(GoalTrackingRemoteTask.GOAL_TRACKING_RESUME.name())) {
                    List<PinObject> pendingPinObjects = filterPinObjects(pinObjects, GoalTrackingRemoteTask.GOAL_TRACKING_RESUME.name());
                    executePendingResumeGoalRequest(pendingPinObjects);
                }
                if (task.equals(GoalTrackingRemoteTask.GOAL_TRACKING_UPDATE.name())) {
                    List<PinObject> pendingPinObjects = filterPinObjects(pinObjects, GoalTrackingRemoteTask.GOAL_TRACKING_UPDATE.name());
                    executePendingUpdateGoalRequest(pendingPinObjects);
                }
                if (task.equals(GoalTrackingRemoteTask.GOAL_TRACKING_END.name())) {
                    List<PinObject> pendingPinObjects = filterPinObjects(pinObjects, GoalTrackingRemoteTask.GOAL_TRACKING_END.name());
                    executePendingEndGoalGoalRequest(pendingPinObjects);
                }
                if (task.equals(GoalTrackingRemoteTask.GOAL_TRACKING_DELETE.name())) {
                    List<PinObject> pendingPinObjects = filterPinObjects(pinObjects, GoalTrackingRemoteTask.GOAL_TRACKING_DELETE.name());
                    executePendingDeleteGoalRequest(pendingPinObjects);
                }
            }
        }
    }

    private void executePendingPutGoalRequest(List<PinObject> pinPutObjects) {
        MFLogger.d(TAG, "Inside .executePendingPutGoalRequest - pinPutObjects size = " + pinPutObjects.size());
        GsonConverter parser = new GsonConverter();
        // Each stored entry is always removed before or instead of replaying. putGoal then stores
        // a fresh entry, so a failed replay is queued again once rather than duplicated.
        for (PinObject pinObject : pinPutObjects) {
            GoalTrackingPinObject goalTrackingPinObject = null;
            try {
                goalTrackingPinObject = parser.fromJson(pinObject.getJsonData(), GoalTrackingPinObject.class);
            } catch (Exception ex) {
                MFLogger.e(TAG, "executePendingPutGoalRequest - ex=" + ex);
                // After a parse failure the entry is removed here, and again below because the
                // result stays null.
                mPinProvider.removePinObject(pinObject);
            }
            if (goalTrackingPinObject == null) {
                mPinProvider.removePinObject(pinObject);
            } else {
                mPinProvider.removePinObject(pinObject);
                // A stored payload with a null goal is consumed, and putGoal ignores it.
                putGoal(goalTrackingPinObject.mGoalTracking, goalTrackingPinObject.mGoalPhases, new PutGoalCallback() {
                    @Override
                    public void onPutGoalSuccess(GoalTracking goalTracking, List<GoalPhase> goalPhases) {
                        if (goalPhases != null) {
                            MFLogger.d(TAG, "Inside .onPutGoalSuccess - goalPhases size = " + goalPhases.size());
                        }
                    }

                    @Override
                    public void onPutGoalError() {
                        MFLogger.d(TAG, "Inside .onPutGoalError");
                    }
                });
            }
        }
    }

    private void executePendingResumeGoalRequest(List<PinObject> pinResumeObjects) {
        MFLogger.d(TAG, "Inside .executePendingResumeGoalRequest - pinResumeObjects size = " + pinResumeObjects.size());
        GsonConverter parser = new GsonConverter();
        for (PinObject pinObject : pinResumeObjects) {
            GoalTracking goalTracking = null;
            try {
                goalTracking = parser.fromJson(pinObject.getJsonData(), GoalTracking.class);
            } catch (Exception ex) {
                MFLogger.d(TAG, "executePendingResumeGoalRequest - ex=" + ex);
                mPinProvider.removePinObject(pinObject);
            }
            if (goalTracking == null) {
                mPinProvider.removePinObject(pinObject);
            } else {
                mPinProvider.removePinObject(pinObject);
                // resumeGoal loads the phases from the local provider, so none are stored in the
                // resume entry.
                resumeGoal(goalTracking, new ResumeGoalCallback() {
                    @Override
                    public void onResumeGoalFinished() {
                        MFLogger.e(TAG, "Inside .onResumeGoalFinished");
                    }
                });
            }
        }
    }

    private void executePendingUpdateGoalRequest(List<PinObject> pinUpdateObjects) {
        GsonConverter parser = new GsonConverter();
        for (PinObject pinObject : pinUpdateObjects) {
            GoalTrackingPinObject goalTrackingPinObject = null;
            try {
                goalTrackingPinObject = parser.fromJson(pinObject.getJsonData(), GoalTrackingPinObject.class);
            } catch (Exception ex) {
                MFLogger.d(TAG, "executePendingUpdateGoalRequest - ex=" + ex);
                mPinProvider.removePinObject(pinObject);
            }
            if (goalTrackingPinObject == null) {
                mPinProvider.removePinObject(pinObject);
            } else {
                mPinProvider.removePinObject(pinObject);
                updateGoal(goalTrackingPinObject.mGoalTracking, goalTrackingPinObject.mGoalPhases, new PutGoalCallback() {
                    @Override
                    public void onPutGoalSuccess(GoalTracking goalTracking, List<GoalPhase> goalPhases) {
                    }

                    @Override
                    public void onPutGoalError() {
                    }
                });
            }
        }
    }

    private void executePendingEndGoalGoalRequest(List<PinObject> pinUpdateObjects) {
        MFLogger.d(TAG, "executePendingEndGoalGoalRequest() - pinUpdateObjects.size = " + pinUpdateObjects.size());
        GsonConverter parser = new GsonConverter();
        for (PinObject pinObject : pinUpdateObjects) {
            GoalTrackingPinObject goalTrackingPinObject = null;
            try {
                goalTrackingPinObject = parser.fromJson(pinObject.getJsonData(), GoalTrackingPinObject.class);
            } catch (Exception ex) {
                MFLogger.d(TAG, "executePendingEndGoalGoalRequest - ex=" + ex);
                mPinProvider.removePinObject(pinObject);
            }
            if (goalTrackingPinObject == null) {
                MFLogger.d(TAG, "executePendingEndGoalGoalRequest() goalTrackingPinObject= nul");
                mPinProvider.removePinObject(pinObject);
            } else if (goalTrackingPinObject.mGoalTracking == null) {
                MFLogger.d(TAG, "executePendingEndGoalGoalRequest() goalTrackingPinObject.mGoalTracking = nul");
                mPinProvider.removePinObject(pinObject);
            } else {
                mPinProvider.removePinObject(pinObject);
                // The end request is replayed against the device that is active now, not the one
                // used in the original call. Entries without a goal are dropped first because
                // endGoal dereferences it.
                endGoal(PortfolioApp.getInstance().getActiveDeviceId(), goalTrackingPinObject.mGoalTracking, goalTrackingPinObject.mGoalPhases, new PutGoalCallback() {
                    @Override
                    public void onPutGoalSuccess(GoalTracking goalTracking, List<GoalPhase> goalPhases) {
                    }

                    @Override
                    public void onPutGoalError() {
                    }
                });
            }
        }
    }

    private void executePendingDeleteGoalRequest(List<PinObject> pendingDeleteObjects) {
        MFLogger.d(TAG, "Inside .executePendingDeleteGoalRequest - pinDeleteObjects size = " + pendingDeleteObjects.size());
        GsonConverter parser = new GsonConverter();
        for (PinObject pinObject : pendingDeleteObjects) {
            // An empty or unparsable id is never sent. The entry is just removed.
            String goalTrackingServerId = "";
            try {
                goalTrackingServerId = parser.fromJson(pinObject.getJsonData(), String.class);
            } catch (Exception ex) {
                MFLogger.d(TAG, "executePendingDeleteGoalRequest - ex=" + ex);
                mPinProvider.removePinObject(pinObject);
                goalTrackingServerId = "";
            }
            if (!TextUtils.isEmpty(goalTrackingServerId)) {
                GoalTracking goalTracking = new GoalTracking();
                goalTracking.setServerId(goalTrackingServerId);
                mPinProvider.removePinObject(pinObject);
                deleteGoalTracking(goalTracking, new DeleteGoalCallback() {
                    @Override
                    public void onDeleteGoalFinished() {
                        MFLogger.e(TAG, "Inside .onDeleteGoalFinished");
                    }
                });
            } else {
                mPinProvider.removePinObject(pinObject);
            }
        }
    }

    /**
     * Returns the non-null entries whose JSON payload is not already in the result, keeping the
     * first copy in list order. Later duplicates are removed from the store. This is quadratic in
     * list size, which the MAX_PENDING_PINOBJECT cap bounds. On an exception, whatever was
     * collected so far is returned.
     */
    private List<PinObject> filterPinObjects(List<PinObject> pinObjects, String tag) {
        List<PinObject> uniquePinObject = new ArrayList<>();
        if (pinObjects == null || pinObjects.isEmpty()) {
            MFLogger.d(TAG, "filterPinObjects - " + tag + " - EMPTY!!!");
            return uniquePinObject;
        }
        try {
            for (PinObject pinObjectInFor : pinObjects) {
                if (pinObjectInFor == null) continue;
                if (uniquePinObject.isEmpty()) {
                    uniquePinObject.add(pinObjectInFor);
                    continue;
                }
                boolean isUnique = true;
                for (PinObject pinObjectInUniqueList : uniquePinObject) {
                    if (pinObjectInFor != null && pinObjectInFor.getJsonData().equals(pinObjectInUniqueList.getJsonData())) {
                        isUnique = false;
                        mPinProvider.removePinObject(pinObjectInFor);
                        break;
                    }
                }
                if (isUnique) {
                    uniquePinObject.add(pinObjectInFor);
                }
            }
        } catch (Exception e) {
            MFLogger.e(TAG, "filterPinObjects - e=" + e);
        }
        MFLogger.d(TAG, "filterPinObjects - " + tag + " - size=" + uniquePinObject.size());
        return uniquePinObject;
    }

    /**
     * These are failures not worth retrying, so callers drop the pending entry for them.
     */
    private boolean isWarningErrorCode(int errorCode) {
        if (errorCode == HTTP_ERROR_CODE_403 || errorCode == HTTP_ERROR_CODE_404 || errorCode == HTTP_ERROR_CODE_409) {
            return true;
        }
        return false;
    }

    /**
     * Shared by put, update and end. The pending entry is removed on any success, including 299.
     * On failure it is removed only for a warning code. The caller is notified of errors on both
     * paths.
     */
    private MFNetwork.MFServerResultCallback getPutGoalResultCallback(PutGoalCallback callback, PinObject pinObject) {
        MFNetwork.MFServerResultCallback serverCallback = new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse mfResponse) {
                MFLogger.d(TAG, "getPutGoalResultCallback - onSuccess");
                // This cast assumes the put and update APIs always deliver this response type. The
                // response may be null, so it is logged without being dereferenced.
                MFUploadGoalTrackingRespond mfUploadGoalTrackingRespond = (MFUploadGoalTrackingRespond) mfResponse;
                MFLogger.d(TAG, String.valueOf(mfUploadGoalTrackingRespond));
                mPinProvider.removePinObject(pinObject);
                if (mfUploadGoalTrackingRespond != null) {
                    if (mfUploadGoalTrackingRespond.getHttpReturnCode() == HTTP_ERROR_CODE_299) {
                        MFLogger.d(TAG, "getPutGoalResultCallback - onSuccess with error code 299");
                        callback.onPutGoalError();
                    } else {
                        callback.onPutGoalSuccess(mfUploadGoalTrackingRespond.getGoalTracking(),
                                mfUploadGoalTrackingRespond.getGoalPhases());
                    }
                }
            }

            @Override
            public void onFail(int errorCode, MFResponse mfResponse) {
                MFLogger.d(TAG, "getPutGoalResultCallback - onFail -- errorCode=" + errorCode + ", mfResponse=" + mfResponse);
                if (isWarningErrorCode(errorCode)) {
                    mPinProvider.removePinObject(pinObject);
                }
                callback.onPutGoalError();
            }
        };
        return serverCallback;
    }
}
