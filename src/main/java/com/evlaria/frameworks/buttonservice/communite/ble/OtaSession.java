/*
 * Checks the firmware image before any radio work, so a missing or mismatched image never leads to
 * a connect. After connecting, OtaState sends the image, restarts its timer on every progress
 * report and passes progress on to callbacks that implement ProgressCallback. A successful send
 * runs the shared steps from ConnectableSession, wired through the keys registered in
 * initStateMap: write goal and steps, clear mappings, choose, set mappings, streaming, HID, done.
 * The mappings are read from preferences when the session is built, so a copy reads them afresh.
 */
package com.evlaria.frameworks.buttonservice.communite.ble;

import com.evlaria.ble.shine.ShineProfile;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;
import com.evlaria.frameworks.buttonservice.communite.ble.share.SetConfigurationStepState;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.utils.DevicePreferenceUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * Updates a device's firmware: checks the file against its MD5 checksum (1502 when it does not
 * match), connects, sends the file (1501 when the device rejects it or stops answering), then
 * writes back goal and steps and restores mappings, streaming and HID. Progress is reported to
 * the session callback while the file is sent.
 */
public class OtaSession extends ConnectableSession {
    /**
     * The image given to bleAdapter.ota; onStart stops with 1502 when it is null, empty or does
     * not match checksum.
     */
    public byte[] binaryData;
    public boolean isEmbedded;
    public String checksum;
    public String targetFirmwareVersion;
    /**
     * Written back to the device after the update by SetDeviceConfigurationState.
     */
    public long stepGoal;
    public long realTimeSteps;
    /**
     * May be null when nothing is stored; the step states accept null, and
     * ChooseSetLinkMappingsState then goes straight to the done state.
     */
    public List<Mapping> mappings;

    public OtaSession(byte[] binaryData, boolean isEmbedded, String checksum, String targetFirmwareVersion,
                      long stepGoal, long realTimeSteps, BleAdapter bleAdapter, BleSessionCallback callback,
                      SdkCallback sdkCallback) {
        super(SessionType.UI, CommunicateMode.OTA, bleAdapter, callback, sdkCallback);
        this.binaryData = binaryData;
        this.isEmbedded = isEmbedded;
        this.checksum = checksum;
        this.targetFirmwareVersion = targetFirmwareVersion;
        this.stepGoal = stepGoal;
        this.realTimeSteps = realTimeSteps;
        this.mappings = DevicePreferenceUtils.getAutoMapping(context, serial);
    }

    @Override
    public BleSession copyObject() {
        OtaSession session = new OtaSession(binaryData, isEmbedded, checksum, targetFirmwareVersion, stepGoal,
                realTimeSteps, bleAdapter, bleSessionCallback, sdkCallback);
        session.setDevice(device);
        return session;
    }

    /**
     * An empty checksum is not checked.
     */
    public static boolean isChecksumValid(byte[] data, String checksum) {
        // With no checksum the image is sent unchecked: null or "" gives true straight away.
        if (checksum == null || checksum.isEmpty()) {
            return true;
        }
        try {
            // MD5 gives 16 bytes, each formatted as two lowercase hex digits (byte -1 gives "ff",
            // byte 10 gives "0a"), so the text is 32 characters; it is compared ignoring case, so
            // an uppercase checksum also matches.
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString().equalsIgnoreCase(checksum);
        } catch (NoSuchAlgorithmException e) {
            // A platform without MD5 makes the check fail, so onStart ends with 1502.
            return false;
        }
    }

    @Override
    public boolean onStart(Object... params) {
        // The null and empty checks come first, so isChecksumValid is never asked to digest a null
        // array; this ends the session before any connect and returns false, unlike the base
        // onStart.
        if (binaryData == null || binaryData.length == 0 || !isChecksumValid(binaryData, checksum)) {
            stop(1502);
            return false;
        }
        return super.onStart(params);
    }

    @Override
    public BleState getStateAfterConnected() {
        return createConcreteState(SessionState.OTA_STATE);
    }

    @Override
    public void initStateMap() {
        super.initStateMap();
        sessionStateMap.put(SessionState.OTA_STATE, OtaState.class.getName());
        sessionStateMap.put(SessionState.SET_DEVICE_CONFIGURATION_STATE, SetDeviceConfigurationState.class.getName());
        sessionStateMap.put(SessionState.CLEAR_ALL_MAPPINGS_AFTER_OTA_STATE, ClearAllMappingsAfterOtaState.class.getName());
        sessionStateMap.put(SessionState.CHOOSE_SET_LINK_MAPPING_STATE, ChooseSetLinkMappingsState.class.getName());
        sessionStateMap.put(SessionState.SET_MAPPING_AFTER_OTA_STATE, SetMappingAfterOtaState.class.getName());
        sessionStateMap.put(SessionState.START_STREAMING_AFTER_OTA_STATE, StartStreamingAfterOTAState.class.getName());
        sessionStateMap.put(SessionState.HID_CONNECT_AFTER_OTA_STATE, HidConnectAfterOTAState.class.getName());
        sessionStateMap.put(SessionState.DONE_OTA_SESSION_STATE, DoneOtaState.class.getName());
    }

    public class OtaState extends BleState {
        public OtaState() {
            super(TAG);
            log("Update firmware of device with serial " + serial + " to " + targetFirmwareVersion);
        }

        /**
         * The timeout runs again with every progress step, so only a device that stops answering
         * times out.
         */
        @Override
        public int getTimeout() {
            return 30000;
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            startTimeout();
            if (!bleAdapter.ota(binaryData, targetFirmwareVersion)) {
                stopTimeout();
                stop(1501);
                return false;
            }
            return true;
        }

        @Override
        public boolean handleOnOtaProgressChanged(float progress) {
            // Restarting the timer on each report is what lets a long transfer outlast the 30000
            // limit as long as progress keeps arriving.
            startTimeout();
            // Only callbacks that implement ProgressCallback receive progress; for any other
            // callback the report just keeps the timer running.
            if (bleSessionCallback instanceof ProgressCallback) {
                ((ProgressCallback) bleSessionCallback).onProgressChanged(OtaSession.this, progress);
            }
            return true;
        }

        @Override
        public boolean handleOnOtaCompleted(boolean isSuccess) {
            stopTimeout();
            if (isSuccess) {
                // A successful update does not end the session: it goes on to write goal and
                // steps, then restores mappings.
                enterState(createConcreteState(SessionState.SET_DEVICE_CONFIGURATION_STATE));
            } else {
                stop(1501);
            }
            return true;
        }

        @Override
        public boolean handleOnDeviceDisconnected(ShineProfile.ConnectActionResult result) {
            stopTimeout();
            // A disconnect during the transfer ends with 1801, apart from the 1501 used for
            // rejection and timeout.
            stop(1801);
            return true;
        }

        @Override
        public void onTimeout() {
            super.onTimeout();
            stop(1501);
        }
    }

    public class SetDeviceConfigurationState extends SetConfigurationStepState {
        public SetDeviceConfigurationState() {
            // Writes stepGoal and realTimeSteps, then moves on to clearing all mappings.
            super(stepGoal, realTimeSteps, bleAdapter, OtaSession.this, SessionState.CLEAR_ALL_MAPPINGS_AFTER_OTA_STATE);
        }
    }

    public class ClearAllMappingsAfterOtaState extends ClearMappingsStepState {
        public ClearAllMappingsAfterOtaState() {
            super(SessionState.CHOOSE_SET_LINK_MAPPING_STATE);
        }
    }

    public class ChooseSetLinkMappingsState extends ChooseSetMappingsState {
        public ChooseSetLinkMappingsState() {
            // A null or empty mappings list goes straight to DONE_OTA_SESSION_STATE, skipping the
            // write, streaming and HID steps.
            super(mappings, SessionState.SET_MAPPING_AFTER_OTA_STATE, SessionState.DONE_OTA_SESSION_STATE);
        }
    }

    public class SetMappingAfterOtaState extends SetMappingsStepState {
        public SetMappingAfterOtaState() {
            super(mappings, SessionState.START_STREAMING_AFTER_OTA_STATE);
        }
    }

    public class StartStreamingAfterOTAState extends StartStreamingForMappingsState {
        public StartStreamingAfterOTAState() {
            super(mappings, SessionState.HID_CONNECT_AFTER_OTA_STATE);
        }
    }

    public class HidConnectAfterOTAState extends HidConnectForMappingsState {
        public HidConnectAfterOTAState() {
            super(mappings, SessionState.DONE_OTA_SESSION_STATE);
        }
    }

    public class DoneOtaState extends DoneState {
        @Override
        public String getSummary() {
            // Read from the adapter at the end, so the log shows the firmware version the adapter
            // holds after the update.
            return ", firmware " + bleAdapter.getFirmwareVersion();
        }
    }
}
