/*
 * Stores flags for each watch in SharedPreferencesHelper under keys made of a fixed prefix plus
 * the serial, and drives hand calibration through the device service. Calibration calls send a
 * request and return at once. The watch's answer arrives later as a local broadcast, which
 * responseReceiver turns into an event posted on PortfolioApp. startingSerial and resettingSerial
 * record which pending request a broadcast belongs to, and each calibration call registers the
 * receiver lazily before its request goes out. A held arrow repeats through a main-looper Handler
 * until stopMovingHand, which completeCalibration and exitCalibration both call first.
 */
package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.evlaria.frameworks.buttonservice.ButtonService;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.enums.ServiceActionResult;
import com.evlaria.frameworks.buttonservice.model.CalibrationEnums;
import com.evlaria.frameworks.buttonservice.model.animation.HandAnimationEnum;
import com.evlaria.frameworks.buttonservice.model.animation.HandMovementSetting;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps, per watch serial, when its settings were last changed and whether that change has
 * reached the watch; and runs the hand calibration against the watch.
 */
public class WatchSettingsManager {
    public static final String TAG = "WatchSettingsManager";
    public static WatchSettingsManager instance;

    /**
     * Lazy singleton. The method is synchronized so that two first calls on different threads get
     * the same instance.
     */
    public static synchronized WatchSettingsManager getInstance() {
        if (instance == null) {
            instance = new WatchSettingsManager();
        }
        return instance;
    }

    /**
     * Records a settings change of the watch: its time (0 when unknown) and whether the watch has
     * it already.
     */
    public void updateWatchSettings(String serial, long updatedAt, boolean synced) {
        // Each key is the prefix plus the serial, e.g. serial ABC gives
        // WATCH_SETTINGS_UPDATED_AT_ABC, so every watch keeps its own pair of values. These are
        // two separate puts.
        SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance();
        preferences.putLong("WATCH_SETTINGS_UPDATED_AT_" + serial, updatedAt);
        preferences.putBoolean("WATCH_SETTINGS_SYNCED_" + serial, synced);
    }

    /** Degrees one tap on a calibration arrow turns a hand. */
    public static final int HAND_STEP_DEGREES = 1;
    /** How often a held arrow moves its hand one step again. */
    public static final long HAND_REPEAT_MS = 100;

    /**
     * Bound to the main looper, so the repeating step runs on the UI thread whatever thread
     * startMovingHand is called from.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The one repeating step currently scheduled, or null. It is kept so that stopMovingHand can
     * remove exactly this runnable.
     */
    private Runnable movingHand;
    /**
     * Set before registering, so this instance adds the receiver at most once.
     */
    private boolean receiverRegistered;
    /**
     * Serial of the hand-control request still waiting for an answer. It is cleared when the
     * answer arrives or the call fails, so a later answer for the same serial is not reported
     * again.
     */
    private String startingSerial;
    /**
     * Serial of the reset still waiting for an answer. It is cleared the same way as
     * startingSerial.
     */
    private String resettingSerial;

    /**
     * Turns the watch's answers to the calibration's hand commands into the calibration screen's
     * events: hand control taken (StartCalibrationEvent), hands reset (FlagResult), hand moved
     * (LabelState).
     */
    private final BroadcastReceiver responseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String serial = intent.getStringExtra(ButtonService.SERIAL_NUMBER);
            // A missing mode extra reads as -1, which is no ordinal, so it matches neither branch
            // and nothing is posted. A missing result reads as -1 and counts as a failure.
            int mode = intent.getIntExtra(ButtonService.SERVICE_BLE_PHASE, -1);
            int result = intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, -1);
            if (serial == null || result == ServiceActionResult.PROCESSING.ordinal()) {
                return;
            }
            // Any final result other than SUCCEEDED, including -1, is reported as failure.
            boolean success = result == ServiceActionResult.SUCCEEDED.ordinal();
            // A hand-control answer is reported only when its serial matches the pending start.
            // Answers for other serials are dropped.
            if (mode == CommunicateMode.MICRO_APP_REQUEST_HAND_CONTROL.ordinal() && serial.equals(startingSerial)) {
                startingSerial = null;
                PortfolioApp.postEvent(new StartCalibrationEvent(serial, success));
            } else if (mode == CommunicateMode.MICRO_APP_MOVE_HAND.ordinal()) {
                // Move answers are told apart only by serial. While resettingSerial is set, the
                // first move answer for that serial is taken as the reset's, and every other move
                // answer becomes a LabelState.
                if (serial.equals(resettingSerial)) {
                    resettingSerial = null;
                    PortfolioApp.postEvent(new FlagResult(success));
                } else {
                    PortfolioApp.postEvent(new LabelState(serial, success));
                }
            }
        }
    };

    private void registerReceiver() {
        if (!receiverRegistered) {
            receiverRegistered = true;
            Context context = PortfolioApp.getInstance();
            // The filter action is the package name plus ACTION_SERVICE_BLE_RESPONSE, so only
            // broadcasts carrying this app's own action are matched.
            LocalBroadcastManager.getInstance(context).registerReceiver(responseReceiver,
                    new IntentFilter(context.getPackageName() + ButtonService.ACTION_SERVICE_BLE_RESPONSE));
        }
    }

    /** Takes control of the watch's hands; the answer comes as a StartCalibrationEvent. */
    public void startCalibration(String serial) {
        registerReceiver();
        // Set before the call, so an answer that arrives during the call is still recognised. If
        // the call throws, the serial is cleared and the failure is posted directly as a
        // StartCalibrationEvent.
        startingSerial = serial;
        try {
            PortfolioApp.getDeviceService().microAppRequestHandControl(serial);
        } catch (Exception e) {
            startingSerial = null;
            MFLogger.e(TAG, "startCalibration - e=" + e);
            PortfolioApp.postEvent(new StartCalibrationEvent(serial, false));
        }
    }

    /** Moves every hand to twelve o'clock; the answer comes as a FlagResult. */
    public void resetHands(String serial) {
        registerReceiver();
        resettingSerial = serial;
        List<HandMovementSetting.HandSetting> hands = new ArrayList<>();
        // Adds one setting for every HandId value, each aimed at position 0 by the shortest path
        // at full speed, so all hands move in one command.
        for (HandAnimationEnum.HandId hand : HandAnimationEnum.HandId.values()) {
            hands.add(new HandMovementSetting.HandSetting(hand, 0, HandAnimationEnum.Direction.SHORTEST_PATH, HandAnimationEnum.Speed.FULL));
        }
        // POSITION makes 0 an absolute target. If sending fails, the pending reset is cleared and
        // FlagResult(false) is posted straight away.
        if (!sendMove(serial, new HandMovementSetting(HandAnimationEnum.MovingType.POSITION, hands))) {
            resettingSerial = null;
            PortfolioApp.postEvent(new FlagResult(false));
        }
    }

    /**
     * Turns one hand by degrees, clockwise or back; the answer comes as a LabelState.
     */
    public void moveHand(boolean clockwise, String serial, int degrees, CalibrationEnums.HandId handId) {
        registerReceiver();
        List<HandMovementSetting.HandSetting> hands = new ArrayList<>();
        // The calibration HandId is mapped to the animation HandId by its numeric value, so both
        // enums must use the same values. DISTANCE makes degrees relative: clockwise with 1 turns
        // the hand one degree further from wherever it stands.
        hands.add(new HandMovementSetting.HandSetting(HandAnimationEnum.HandId.fromValue(handId.getValue()), degrees,
                clockwise ? HandAnimationEnum.Direction.CLOCKWISE : HandAnimationEnum.Direction.COUNTER_CLOCKWISE, HandAnimationEnum.Speed.FULL));
        // Moves record no pending serial, so a send failure posts LabelState directly.
        if (!sendMove(serial, new HandMovementSetting(HandAnimationEnum.MovingType.DISTANCE, hands))) {
            PortfolioApp.postEvent(new LabelState(serial, false));
        }
    }

    public void moveHandStep(boolean clockwise, String serial, CalibrationEnums.HandId handId) {
        // One tap sends a move of HAND_STEP_DEGREES, which is 1 degree.
        moveHand(clockwise, serial, HAND_STEP_DEGREES, handId);
    }

    /** Keeps turning the hand one step at a time until stopMovingHand. */
    public void startMovingHand(final boolean clockwise, final String serial, final CalibrationEnums.HandId handId) {
        // Cancels any earlier repeat, so only one hand keeps moving at a time.
        stopMovingHand();
        movingHand = new Runnable() {
            @Override
            public void run() {
                // Moves first, then schedules itself again, so a held arrow sends one step every
                // 100 ms. That is about 10 degrees a second, until the callback is removed.
                moveHandStep(clockwise, serial, handId);
                handler.postDelayed(this, HAND_REPEAT_MS);
            }
        };
        // post rather than postDelayed, so the first step happens immediately on press.
        handler.post(movingHand);
    }

    public void stopMovingHand() {
        if (movingHand != null) {
            // Removing the callback ends the loop, because the runnable only continues by posting
            // itself again.
            handler.removeCallbacks(movingHand);
            movingHand = null;
        }
    }

    private boolean sendMove(String serial, HandMovementSetting setting) {
        try {
            // The false flag is passed through unchanged. Any exception is logged and turned into
            // a false result.
            PortfolioApp.getDeviceService().microAppMoveHand(serial, setting, false);
            return true;
        } catch (Exception e) {
            MFLogger.e(TAG, "moveHand - e=" + e);
            return false;
        }
    }

    /** Records that the watch's hands now stand where its time says. */
    public void completeCalibration(String serial) {
        stopMovingHand();
        // Only the flag is stored. The hands are not released here, and applyCurrentFile is a
        // separate call.
        SharedPreferencesHelper.getInstance().putBoolean("WATCH_CALIBRATED_" + serial, true);
    }

    /**
     * Gives the hands back to the watch, which shows its current time again; false when the
     * watch could not be told.
     */
    public boolean applyCurrentFile(String serial) {
        try {
            // Releasing hand control is what gives the hands back to the watch. responseReceiver
            // has no branch for this request's answer.
            PortfolioApp.getDeviceService().microAppReleaseHandControl(serial);
            return true;
        } catch (Exception e) {
            MFLogger.e(TAG, "applyCurrentFile - e=" + e);
            return false;
        }
    }

    /** Leaves calibration without saving it: the hands go back to the watch. */
    public void exitCalibration(String serial) {
        stopMovingHand();
        // Stops the repeat first, so no further step is sent after the hands are released. The
        // result of the release is ignored.
        applyCurrentFile(serial);
    }

    public boolean isWatchCalibrated(String serial) {
        // Returns false for a serial that was never stored, so an unknown watch counts as not
        // calibrated.
        return SharedPreferencesHelper.getInstance().getBoolean("WATCH_CALIBRATED_" + serial, false);
    }

    /** Records when the watch was paired, and whether it is calibrated since. */
    public void savePairingTimestamp(String serial, long pairedAt, boolean calibrated) {
        SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance();
        preferences.putLong("WATCH_PAIRED_AT_" + serial, pairedAt);
        // Writes the same WATCH_CALIBRATED_ key as completeCalibration, so saving a pairing with
        // calibrated false undoes an earlier calibration of that serial.
        preferences.putBoolean("WATCH_CALIBRATED_" + serial, calibrated);
    }
}
