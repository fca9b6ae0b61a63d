/*
 * One step of a session and its timeout. A subclass overrides onEnter to send a command and
 * usually calls startTimeout before sending. It overrides the handleOn* method for the answer it
 * waits for and onTimeout for the case when no answer comes. The session cancels the timeout
 * through stopTimeout whenever it moves to another state or stops. Every handler defaults to
 * false, so a state takes only the answers it overrides.
 */
package com.evlaria.frameworks.buttonservice.communite.ble;

import android.os.Handler;
import android.os.Looper;

import com.evlaria.ble.setting.sam.HandPositions;
import com.evlaria.ble.shine.ShineProfile;
import com.evlaria.ble.shine.ShineProperty;
import com.evlaria.ble.shine.error.ShineError;
import com.evlaria.frameworks.common.log.MFLogger;

import java.util.Hashtable;
import java.util.List;

/**
 * One step of a session. The session hands each device answer to its current state through the
 * handleOn* methods; a state returns true when it took the answer. A state that waits for the
 * device starts its timeout, and onTimeout runs if no answer stops it first.
 */
public abstract class BleState {
    /**
     * 30 s, used by any state that does not override getTimeout.
     */
    public static final int DEFAULT_TIMEOUT = 30000;

    public final String tag;
    /**
     * Each state has its own main-looper handler, so cancelling one state's timeout never touches
     * another's.
     */
    public final Handler timeoutHandler = new Handler(Looper.getMainLooper());
    /**
     * One fixed Runnable, so removeCallbacks can match and remove exactly the task posted here.
     */
    public final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            onTimeout();
        }
    };

    public BleState(String tag) {
        this.tag = tag;
    }

    public boolean onEnter() {
        // Overrides call super.onEnter() to keep this log line, then do their own work.
        MFLogger.d(tag, "Enter state " + getClass().getSimpleName());
        return true;
    }

    public int getTimeout() {
        // Read each time startTimeout runs, so an override such as 5000 ms takes effect on the
        // next start.
        return DEFAULT_TIMEOUT;
    }

    public void startTimeout() {
        // Removing first means a restart moves the deadline instead of queuing a second timeout.
        timeoutHandler.removeCallbacks(timeoutTask);
        timeoutHandler.postDelayed(timeoutTask, getTimeout());
    }

    public void stopTimeout() {
        timeoutHandler.removeCallbacks(timeoutTask);
    }

    /**
     * Only logs by default; a state that must move on or fail when the device stays silent
     * overrides this.
     */
    public void onTimeout() {
        MFLogger.d(tag, "Timeout of state " + getClass().getSimpleName());
    }

    public boolean handleOnDeviceConnected() {
        return false;
    }

    public boolean handleOnDeviceDisconnected(ShineProfile.ConnectActionResult result) {
        return false;
    }

    public boolean handleOnGetConfigurationCompleted(boolean isSuccess, Hashtable<ShineProperty, Object> shineSettings) {
        return false;
    }

    public boolean handleOnSetConfigurationCompleted(boolean isSuccess) {
        return false;
    }

    public boolean handleOnSetTimeCompleted(boolean isSuccess) {
        return false;
    }

    public boolean handleOnSettingSingleAlarmCompleted(boolean isSuccess) {
        return false;
    }

    public boolean handleOnSetMappingsCompleted(boolean isSuccess) {
        return false;
    }

    public boolean handleOnClearMappingsCompleted(boolean isSuccess) {
        return false;
    }

    public boolean handleOnStartStreamingCompleted(boolean isSuccess) {
        return false;
    }

    public boolean handleOnStopStreamingCompleted(boolean isSuccess) {
        return false;
    }

    public boolean handleOnHidConnected() {
        return false;
    }

    public boolean handleOnHidDisconnected() {
        return false;
    }

    public boolean handleOnMicroAppConfigCompleted(boolean isSuccess) {
        return false;
    }

    public boolean handleOnSetConnectionParameterCompleted(boolean isSuccess, ShineError error) {
        return false;
    }

    public boolean handleOnRequestHandsControlCompleted(boolean isSuccess) {
        return false;
    }

    public boolean handleOnReleaseHandsControlCompleted(boolean isSuccess) {
        return false;
    }

    public boolean handleOnGetHandPositionCompleted(boolean isSuccess, HandPositions handPositions) {
        return false;
    }

    public boolean handleOnMovingHandsCompleted(ShineProfile.ActionResult actionResult) {
        return false;
    }

    public boolean handleOnSetVibrationStrengthCompleted(boolean isSuccess) {
        return false;
    }

    public boolean handleOnPlayVibrationCompleted(boolean isSuccess) {
        return false;
    }

    public boolean handleOnSendNotificationHandControlCompleted(boolean isSuccess) {
        return false;
    }

    public boolean handleOnSyncDataRead(List<ShineProfile.SyncRecord> records) {
        return false;
    }

    public boolean handleOnSyncCompleted(boolean isSuccess) {
        return false;
    }

    public boolean handleOnOtaProgressChanged(float progress) {
        return false;
    }

    public boolean handleOnOtaCompleted(boolean isSuccess) {
        return false;
    }
}
