/*
 * Base for every device session. A subclass fills sessionStateMap in initStateMap, begins its work
 * in onStart, then moves from state to state with enterState or its delayed form, and currentState
 * is the one the device answers are meant for. Each move cancels the previous state's timeout.
 * Delayed work runs on a main-looper handler. stop marks the session ended, cancels pending work,
 * lets the subclass fill extraInfoReturned and reports to the callback exactly once. A session
 * runs only once; copyObject gives a fresh one to run again.
 */
package com.evlaria.frameworks.buttonservice.communite.ble;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.evlaria.ble.shine.ShineDevice;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;
import com.evlaria.frameworks.common.log.MFLogger;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A job on one device run as a chain of states. Each session maps the SessionState keys it uses
 * to its state classes (initStateMap); createConcreteState builds them, inner classes included.
 * The session ends with stop(code): 0 is success, any other code the failure; codes of steps
 * that failed without ending the session are kept with addFailureCode.
 */
public abstract class BleSession {
    /**
     * Codes a session can end with through stop; 0 always means success.
     */
    public static final int FAILURE_BLUETOOTH_OFF = 1101;
    public static final int FAILURE_CONNECT = 1701;
    public static final int FAILURE_INTERRUPTED = 1702;

    public enum SessionState {
        CONNECT_STATE, SET_TIME_STATE, GET_DEVICE_CONFIGURATION_STATE, SET_DEVICE_CONFIGURATION_STATE,
        CHOOSE_STREAM_HID, START_STREAMING_STATE, HID_CONNECT_STATE, DONE_CONNECT_DEVICE,
        CHOOSE_DISABLE_OLD_LINK_MAPPINGS_STATE, CHOOSE_DISABLE_LINK_MAPPINGS_STATE, DISABLE_GOAL_TRACKING_STATE,
        DISABLE_OLD_GOAL_TRACKING_STATE, CLEAR_ALL_MAPPINGS_STATE, CLEAR_MAPPING_DISCONNECT_HID,
        CLEAR_MAPPING_STOP_STREAMING, CHOOSE_SET_LINK_MAPPING_STATE, SET_MAPPING_STATE, SET_GOAL_TRACKING_STATE,
        SET_MAPPING_START_STREAMING_STATE, SET_MAPPING_CONNECT_HID_STATE, DONE_SET_LINK_MAPPING_STATE,
        DONE_CLEAR_LINK_MAPPING_STATE, DONE_DISABLE_GOAL_TRACKING_STATE,
        START_STREAMING_SSS_STATE, DONE_START_STREAMING, STOP_STREAMING_STATE, SET_ALARM_STATE,
        DONE_PAIRING_NEW_DEVICE_SESSION_STATE,
        SYNC_STATE, SET_MICRO_APP_SETTING_STATE, SET_MAPPING_AFTER_SYNCING_STATE,
        START_STREAMING_AFTER_SYNCING_STATE, HID_CONNECT_AFTER_SYNCING_STATE, DONE_SYNC_STATE,
        OTA_STATE, CLEAR_ALL_MAPPINGS_AFTER_OTA_STATE, SET_MAPPING_AFTER_OTA_STATE, START_STREAMING_AFTER_OTA_STATE,
        HID_CONNECT_AFTER_OTA_STATE, DONE_OTA_SESSION_STATE,
        SET_CONNECTION_PARAMS_STATE, REQUEST_HAND_CONTROL_STATE, GET_CURRENT_HAND_POSITION_STATE, MOVE_HAND_STATE,
        RELEASE_HAND_CONTROL_STATE, PLAY_VIBRATION_STATE, DONE_ANIMATION_STATE, DONE_MCA_MOVING_HAND_STATE,
        SET_STOP_WATCH_SETTING_STATE, SET_VIBRATION_STRENGTH_STATE
    }

    /**
     * Told when a session ends.
     */
    public interface BleSessionCallback {
        void onStop(BleSession session, int failureCode, List<Integer> subFailureCodes, Bundle extraInfo);
    }

    /**
     * A session callback that also follows a long transfer (OTA), in percent.
     */
    public interface ProgressCallback {
        void onProgressChanged(BleSession session, float progress);
    }

    /**
     * Taken from the runtime class, so each subclass logs under its own name; its inner states
     * pass this tag to BleState.
     */
    public String TAG = getClass().getSimpleName();
    public final SessionType sessionType;
    public final CommunicateMode communicateMode;
    public final BleAdapter bleAdapter;
    public final BleSessionCallback bleSessionCallback;
    public final Context context;
    public final String serial;
    /**
     * Not final: copyObject carries a session's device into the copy through setDevice.
     */
    public ShineDevice device;
    /**
     * Maps each key to a fully qualified class name, from Class.getName(), so inner state classes
     * appear with their Outer$Inner binary name that Class.forName accepts.
     */
    public final HashMap<SessionState, String> sessionStateMap = new HashMap<>();
    /**
     * The same Bundle object goes to onStop; subclasses fill it only in buildExtraInfoReturned.
     */
    public final Bundle extraInfoReturned = new Bundle();
    public final List<Integer> failureCodes = new ArrayList<>();
    /**
     * Delayed state changes run on the main thread, and stop removes every task still queued here.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public BleState currentState;
    public boolean isStopped;
    public boolean isStarted;

    public BleSession(SessionType sessionType, CommunicateMode communicateMode, BleAdapter bleAdapter,
                      BleSessionCallback bleSessionCallback) {
        this.sessionType = sessionType;
        this.communicateMode = communicateMode;
        this.bleAdapter = bleAdapter;
        this.bleSessionCallback = bleSessionCallback;
        this.context = bleAdapter.getContext();
        this.serial = bleAdapter.getSerial();
        this.device = bleAdapter.getShineDevice();
        // Runs inside the base constructor, before a subclass's own fields are assigned. An
        // initStateMap override reading those fields would see null or zero; for example,
        // ClearLinkMappingsSession's mappings is still null at that point.
        initStateMap();
    }

    public BleSession(CommunicateMode communicateMode, BleAdapter bleAdapter, BleSessionCallback bleSessionCallback) {
        // Sessions built without a type default to UI priority.
        this(SessionType.UI, communicateMode, bleAdapter, bleSessionCallback);
    }

    /**
     * Needed because a started or stopped session refuses start again; the copy is a new session
     * with the same inputs.
     */
    public abstract BleSession copyObject();

    public abstract void initStateMap();

    public abstract void buildExtraInfoReturned();

    public abstract boolean onStart(Object... params);

    /**
     * Runs the session; false when it already ended (e.g. stopped by its constructor) or started.
     */
    public boolean start(Object... params) {
        if (isStopped || isStarted) {
            return false;
        }
        // Set before onStart, so a second start, even from inside onStart, returns false.
        isStarted = true;
        log("Start session " + communicateMode);
        return onStart(params);
    }

    public boolean enterState(BleState state) {
        // A null state, as createConcreteState gives for an unmapped key, returns false and leaves
        // currentState and its timeout untouched.
        if (isStopped || state == null) {
            return false;
        }
        if (currentState != null) {
            // Cancelling here keeps the old state's onTimeout from firing after the session has
            // moved on.
            currentState.stopTimeout();
        }
        // Assigned before onEnter, so an answer or a further enterState made during onEnter
        // applies to the new state.
        currentState = state;
        return state.onEnter();
    }

    public void enterStateWithDelayTime(final BleState state, int delay) {
        // The state object is built now but entered only after the delay, and only if the session
        // is still running then.
        enterTaskWithDelayTime(new Runnable() {
            @Override
            public void run() {
                enterState(state);
            }
        }, delay);
    }

    public void enterTaskWithDelayTime(final Runnable task, int delay) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Rechecked when the task runs, because stop may have come during the delay.
                if (!isStopped) {
                    task.run();
                }
            }
        }, delay);
    }

    /**
     * Builds the state class mapped to the key: an inner class gets this session (or the
     * session class that declares it) as its outer instance. Null when the key is not mapped.
     */
    public BleState createConcreteState(SessionState sessionState) {
        String className = sessionStateMap.get(sessionState);
        if (className == null) {
            log("No state for " + sessionState);
            return null;
        }
        try {
            Class<?> stateClass = Class.forName(className);
            // Takes the first declared constructor that fits, either one with no parameters or one
            // whose single parameter accepts this session. Through reflection, a no-argument
            // constructor of an inner class shows the enclosing instance as that one parameter, so
            // isInstance also accepts the session subclass that declares the state.
            for (Constructor<?> constructor : stateClass.getDeclaredConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                // Lets private or package constructors be called as well.
                constructor.setAccessible(true);
                if (types.length == 0) {
                    return (BleState) constructor.newInstance();
                }
                if (types.length == 1 && types[0].isInstance(this)) {
                    return (BleState) constructor.newInstance(this);
                }
            }
        } catch (Exception e) {
            // Any failure to load or build the class is logged and ends in null, so the enterState
            // that follows returns false.
            MFLogger.e(TAG, "Cannot create state " + className + ": " + e);
        }
        return null;
    }

    public void addFailureCode(int failureCode) {
        failureCodes.add(failureCode);
    }

    /**
     * Ends the session once; later calls do nothing.
     */
    public void stop(int failureCode) {
        if (isStopped) {
            return;
        }
        // Set first, so an enterState, a delayed task or another stop arriving during
        // buildExtraInfoReturned or onStop is ignored.
        isStopped = true;
        if (currentState != null) {
            currentState.stopTimeout();
        }
        // A null token removes every pending callback and message on this handler, including
        // queued delayed state entries.
        handler.removeCallbacksAndMessages(null);
        log("Stop session " + communicateMode + " with code " + failureCode + ", sub codes " + failureCodes);
        buildExtraInfoReturned();
        if (bleSessionCallback != null) {
            // Gives the callback a copy of the codes, so codes added later do not change the list
            // it received.
            bleSessionCallback.onStop(this, failureCode, new ArrayList<>(failureCodes), extraInfoReturned);
        }
    }

    public void log(String log) {
        MFLogger.d(TAG, "[" + serial + "] " + log);
    }

    public void setDevice(ShineDevice device) {
        this.device = device;
    }

    public ShineDevice getDevice() {
        return device;
    }

    public BleState getCurrentState() {
        return currentState;
    }

    public SessionType getSessionType() {
        return sessionType;
    }

    public CommunicateMode getCommunicateMode() {
        return communicateMode;
    }

    public String getSerial() {
        return serial;
    }

    public boolean isStopped() {
        return isStopped;
    }
}
