package com.evlaria.frameworks.buttonservice.communite.ble;

import com.evlaria.ble.shine.ShineConfiguration;
import com.evlaria.ble.shine.ShineProfile;
import com.evlaria.ble.shine.ShineProperty;
import com.evlaria.ble.shine.controller.ConfigurationSession;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.model.MicroAppMode;
import com.evlaria.frameworks.buttonservice.model.EvlariaDeviceProfile;
import com.evlaria.frameworks.buttonservice.utils.DevicePreferenceUtils;

import java.util.Hashtable;
import java.util.List;

public class ConnectDeviceSession extends ConnectableSession {

    /**
     * Field initializers run only after the superclass constructor returns, so context and serial
     * must already be set by then. The list is read once per session object; copyObject builds a
     * new session, which reads it again.
     */
    public List<Mapping> mappings =
            DevicePreferenceUtils.getAutoMapping(context, serial);
    public boolean hasStreaming = false;
    public boolean hasHID = false;

    public ConnectDeviceSession(
            BleAdapter bleAdapter,
            BleSessionCallback bleSessionCallback,
            SdkCallback sdkCallback) {
        super(SessionType.CONNECT,
                CommunicateMode.RECONNECT,
                bleAdapter,
                bleSessionCallback,
                sdkCallback
        );
    }

    @Override
    public void buildExtraInfoReturned() {
        extraInfoReturned.putParcelable("device", EvlariaDeviceProfile.cloneFrom(bleAdapter));
    }

    @Override
    public BleSession copyObject() {
        ConnectDeviceSession connectDeviceSession = new ConnectDeviceSession(bleAdapter,
                bleSessionCallback,
                sdkCallback);
        // The copy shares the adapter and callbacks and keeps the same device. The stream and HID
        // flags start false again, and mappings are read afresh.
        connectDeviceSession.setDevice(device);
        return connectDeviceSession;
    }

    @Override
    public BleState getStateAfterConnected() {
        // The post-connect sequence is configuration, then stream/HID choice, then streaming, then
        // HID, then done.
        return createConcreteState(BleSession.SessionState.GET_DEVICE_CONFIGURATION_STATE);
    }

    @Override
    public void initStateMap() {
        super.initStateMap();
        sessionStateMap.put(BleSession.SessionState.GET_DEVICE_CONFIGURATION_STATE, GetDeviceConfigurationState.class.getName());
        sessionStateMap.put(BleSession.SessionState.CHOOSE_STREAM_HID, ChooseStreamHIDState.class.getName());
        sessionStateMap.put(BleSession.SessionState.START_STREAMING_STATE, StartStreamingState.class.getName());
        sessionStateMap.put(BleSession.SessionState.HID_CONNECT_STATE, HidConnectState.class.getName());
        sessionStateMap.put(BleSession.SessionState.DONE_CONNECT_DEVICE, DoneConnectDevice.class.getName());
    }

    public class GetDeviceConfigurationState extends BleState {

        public GetDeviceConfigurationState() {
            super(TAG);
            log("Get configuration of device with serial " + serial);
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            startTimeout();
            // A failed or timed-out configuration read records 1302 but does not end the session.
            // The connect still goes on to the stream/HID choice, because that choice needs only
            // the stored mappings.
            if (!bleAdapter.getDeviceConfiguration(device)) {
                stopTimeout();
                addFailureCode(1302);
                // When the request cannot even be issued, the timeout is stopped first so
                // onTimeout cannot fire and enter CHOOSE_STREAM_HID a second time.
                enterStateWithDelayTime(createConcreteState(BleSession.SessionState.CHOOSE_STREAM_HID), 500);
                return false;
            }
            return true;
        }

        @Override
        public void onTimeout() {
            log("Get config params timeout.");
            addFailureCode(1302);
            enterState(createConcreteState(BleSession.SessionState.CHOOSE_STREAM_HID));
        }

        @Override
        public boolean handleOnDeviceDisconnected(ShineProfile.ConnectActionResult result) {
            // A disconnect is the only fatal path in the chain. Every other failure falls through
            // to the next state.
            stopTimeout();
            stop(1801);
            return true;
        }

        @Override
        public boolean handleOnGetConfigurationCompleted(boolean isSuccess,
                                                         Hashtable<ShineProperty, Object> shineSettings) {
            stopTimeout();
            if (isSuccess) {
                // storeValue runs before logConfiguration. Both receive the same table, which may
                // be null when isSuccess is true, so callers of either must allow null.
                storeValue(shineSettings);
                logConfiguration(shineSettings);
            } else {
                addFailureCode(1302);
            }
            enterState(createConcreteState(BleSession.SessionState.CHOOSE_STREAM_HID));
            return true;
        }

        public void storeValue(Hashtable<ShineProperty, Object> shineSettings) {

        }

        /**
         * The log is written only when the table holds a ConfigurationSession whose
         * mShineConfiguration is set. Otherwise it returns silently.
         */
        public void logConfiguration(Hashtable<ShineProperty, Object> shineSettings) {
            if (shineSettings != null) {
                ConfigurationSession configurationSession =
                        (ConfigurationSession) shineSettings.get(ShineProperty.SHINE_CONFIGURATION_SESSION);
                ShineConfiguration shineConfiguration = null;
                if (configurationSession != null) {
                    shineConfiguration = configurationSession.mShineConfiguration;
                }
                if (shineConfiguration != null) {
                    // serial is joined into the format string itself, so a '%' inside it would be
                    // read as a format specifier.
                    log(String.format("Get configuration connect of " + serial + "[" +
                                    "timeConfiguration: {milliseconds = %d;\n" +
                                    "timeZoneOffsetInMinutes = %d;\n" +
                                    "timestamp = %d;}, " +
                                    "clockState: %d, " +
                                    "goalValue: %d, " +
                                    "activityTaggingState: %d, " +
                                    "activityPoint: %d, " +
                                    "batteryLevel: %d, " +
                                    "tripleTapState: %d]",
                            configurationSession.mPartialSecond,
                            configurationSession.mTimeZoneOffset,
                            configurationSession.mTimestamp,
                            shineConfiguration.mClockState,
                            shineConfiguration.mGoalInSteps,
                            shineConfiguration.mActivityTaggingState,
                            shineConfiguration.mActivityPoint,
                            shineConfiguration.mBatteryLevel,
                            shineConfiguration.mTripleTapState));
                }
            }
        }

    }

    public class ChooseStreamHIDState extends BleState {

        public ChooseStreamHIDState() {
            super(TAG);
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            startTimeout();
            return true;
        }

        @Override
        public void onTimeout() {
            super.onTimeout();
            // The decision runs on timeout rather than in onEnter, so it always happens 500 ms
            // after entering. A null or empty mapping list skips streaming and HID entirely and
            // finishes with stop(0).
            if (mappings == null || mappings.size() == 0) {
                log("No mapping");
                enterState(createConcreteState(BleSession.SessionState.DONE_CONNECT_DEVICE));
                return;
            }
            //Get HID, streaming flag
            for (Mapping mapping : mappings) {
                MicroAppMode appMode =
                        MicroAppMode.fromAction(mapping.getAction());
                if (appMode == MicroAppMode.STREAMING) hasStreaming = true;
                else if (appMode == MicroAppMode.HID) hasHID = true;
            }
            // Streaming always comes before HID, even when only HID is needed. StartStreamingState
            // passes straight on when hasStreaming is false.
            enterState(createConcreteState(BleSession.SessionState.START_STREAMING_STATE));
        }

        @Override
        public int getTimeout() {
            return 500;
        }
    }

    public class StartStreamingState extends BleState {

        public StartStreamingState() {
            super(TAG);
            log("Start streaming to device with serial " + serial);
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            if (hasStreaming) {
                startTimeout();
                // Every path out of this state, whether success, failure, timeout or skip, goes to
                // HID_CONNECT_STATE after 500 ms. Failures add 1335 only.
                if (!bleAdapter.startStreaming(sdkCallback)) {
                    stopTimeout();
                    addFailureCode(1335);
                    enterStateWithDelayTime(createConcreteState(BleSession.SessionState.HID_CONNECT_STATE), 500);
                    return false;
                }
                return true;
            } else {
                log("No need to start streaming");
                enterStateWithDelayTime(createConcreteState(BleSession.SessionState.HID_CONNECT_STATE), 500);
            }
            return true;
        }

        @Override
        public boolean handleOnStartStreamingCompleted(boolean isSuccess) {
            stopTimeout();
            if (!isSuccess) {
                addFailureCode(1335);
            }
            enterStateWithDelayTime(createConcreteState(BleSession.SessionState.HID_CONNECT_STATE), 500);
            return true;
        }

        @Override
        public void onTimeout() {
            super.onTimeout();
            log("Start streaming time out");
            addFailureCode(1335);
            enterStateWithDelayTime(createConcreteState(BleSession.SessionState.HID_CONNECT_STATE), 500);
        }
    }

    public class DoneConnectDevice extends BleState {

        public DoneConnectDevice() {
            super(TAG);
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            log("All done of " + TAG);
            // A stop code of 0 marks success. Any earlier failures show only through the codes
            // added with addFailureCode.
            stop(0);
            return true;
        }
    }

    public class HidConnectState extends BleState {

        public HidConnectState() {
            super(TAG);
            log("Connect HID to device with serial " + serial);
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            if (hasHID) {
                startTimeout();
                // HID failures add no failure code, so a session whose HID connect fails or times
                // out still ends with stop(0).
                if (!bleAdapter.hidConnect()) {
                    stopTimeout();
                    enterStateWithDelayTime(createConcreteState(BleSession.SessionState.DONE_CONNECT_DEVICE), 500);
                    return false;
                } else return true;
            } else {
                log("No need to connect HID");
                enterStateWithDelayTime(createConcreteState(BleSession.SessionState.DONE_CONNECT_DEVICE), 500);
            }
            return true;
        }

        @Override
        public boolean handleOnHidConnected() {
            stopTimeout();
            enterStateWithDelayTime(createConcreteState(BleSession.SessionState.DONE_CONNECT_DEVICE), 500);
            return true;
        }

        @Override
        public boolean handleOnHidDisconnected() {
            // A HID disconnect during this state is handled exactly like a successful connect and
            // moves on to DONE_CONNECT_DEVICE.
            stopTimeout();
            enterStateWithDelayTime(createConcreteState(BleSession.SessionState.DONE_CONNECT_DEVICE), 500);
            return true;
        }

        @Override
        public int getTimeout() {
            // HID connect gets 10 s, far longer than the 500 ms used for the choice step.
            return 10000;
        }

        @Override
        public void onTimeout() {
            super.onTimeout();
            log("Connect HID timeout");
            enterStateWithDelayTime(createConcreteState(BleSession.SessionState.DONE_CONNECT_DEVICE), 500);
        }


    }
}
