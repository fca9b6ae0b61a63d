/*
 * States hand control on by SessionState key: SetTimeState, then GetDeviceConfigurationState, then
 * the shared clear, choose, set, streaming and HID steps, then the done state, each key registered
 * in initStateMap. The stored mapping list is read once in the constructor and shared by the
 * choose, set, streaming and HID steps, so it reflects preferences at build time and copyObject
 * reads it again. A failed connect also ends the session, through ConnectState with
 * FAILURE_CONNECT.
 */
package com.evlaria.frameworks.buttonservice.communite.ble;

import com.evlaria.ble.shine.ShineProperty;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;
import com.evlaria.frameworks.buttonservice.communite.ble.share.SetTimeStepState;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.buttonservice.utils.DevicePreferenceUtils;

import java.util.Hashtable;
import java.util.List;

/**
 * Pairs a new device: connects, sets its clock, reads its configuration (family, firmware,
 * features), clears its mappings and writes the stored ones, then starts streaming or HID when a
 * mapping needs them. Only a failed configuration read (1302) or a disconnect (1801) ends it
 * early; the device's profile is returned under "device".
 */
public class PairingNewDeviceSession extends ConnectableSession {
    public List<Mapping> mappings;

    public PairingNewDeviceSession(BleAdapter bleAdapter, BleSessionCallback bleSessionCallback, SdkCallback sdkCallback) {
        super(SessionType.UI, CommunicateMode.LINK, bleAdapter, bleSessionCallback, sdkCallback);
        mappings = DevicePreferenceUtils.getAutoMapping(context, serial);
    }

    @Override
    public BleSession copyObject() {
        PairingNewDeviceSession session = new PairingNewDeviceSession(bleAdapter, bleSessionCallback, sdkCallback);
        session.setDevice(device);
        return session;
    }

    @Override
    public BleState getStateAfterConnected() {
        // Setting the clock is the first step once the device is connected; its base state moves
        // on to reading the configuration.
        return createConcreteState(SessionState.SET_TIME_STATE);
    }

    @Override
    public void initStateMap() {
        super.initStateMap();
        sessionStateMap.put(SessionState.SET_TIME_STATE, SetTimeState.class.getName());
        sessionStateMap.put(SessionState.GET_DEVICE_CONFIGURATION_STATE, GetDeviceConfigurationState.class.getName());
        sessionStateMap.put(SessionState.CLEAR_ALL_MAPPINGS_STATE, ClearAllMappingsState.class.getName());
        sessionStateMap.put(SessionState.CHOOSE_SET_LINK_MAPPING_STATE, ChooseSetNewLinkMappingsState.class.getName());
        sessionStateMap.put(SessionState.SET_MAPPING_STATE, SetMappingsState.class.getName());
        sessionStateMap.put(SessionState.START_STREAMING_STATE, StartStreamingState.class.getName());
        sessionStateMap.put(SessionState.HID_CONNECT_STATE, HidConnectState.class.getName());
        sessionStateMap.put(SessionState.DONE_PAIRING_NEW_DEVICE_SESSION_STATE, DonePairingNewDeviceState.class.getName());
    }

    public class SetTimeState extends SetTimeStepState {
        public SetTimeState() {
            super(bleAdapter, PairingNewDeviceSession.this, SessionState.GET_DEVICE_CONFIGURATION_STATE);
        }
    }

    /**
     * Reads the configuration and keeps the family the device reports for its serial.
     */
    public class GetDeviceConfigurationState extends BleState {
        public GetDeviceConfigurationState() {
            super(TAG);
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            startTimeout();
            // The result arrives in handleOnGetConfigurationCompleted; a false return means the
            // request was not sent, so the session ends at once with 1302.
            if (!bleAdapter.getDeviceConfiguration(device)) {
                stopTimeout();
                stop(1302);
                return false;
            }
            return true;
        }

        @Override
        public boolean handleOnGetConfigurationCompleted(boolean isSuccess, Hashtable<ShineProperty, Object> shineSettings) {
            stopTimeout();
            if (!isSuccess) {
                stop(1302);
                return true;
            }
            // The DEVICE_FAMILY value is cast to Integer, converted by MFDeviceFamily.fromInt and
            // stored for this serial before any mapping step runs.
            DeviceIdentityUtils.setDeviceFamily(serial,
                    MFDeviceFamily.fromInt((Integer) shineSettings.get(ShineProperty.DEVICE_FAMILY)));
            enterState(createConcreteState(SessionState.CLEAR_ALL_MAPPINGS_STATE));
            return true;
        }

        @Override
        public boolean handleOnDeviceDisconnected(com.evlaria.ble.shine.ShineProfile.ConnectActionResult result) {
            stopTimeout();
            // A disconnect during the read ends with 1801, while a failed read or timeout ends
            // with 1302.
            stop(1801);
            return true;
        }

        @Override
        public void onTimeout() {
            super.onTimeout();
            stop(1302);
        }
    }

    public class ClearAllMappingsState extends ClearMappingsStepState {
        public ClearAllMappingsState() {
            super(SessionState.CHOOSE_SET_LINK_MAPPING_STATE);
        }
    }

    public class ChooseSetNewLinkMappingsState extends ChooseSetMappingsState {
        public ChooseSetNewLinkMappingsState() {
            // Null or empty stored mappings go straight to the done state, skipping the write,
            // streaming and HID steps.
            super(mappings, SessionState.SET_MAPPING_STATE, SessionState.DONE_PAIRING_NEW_DEVICE_SESSION_STATE);
        }
    }

    /**
     * A failed mapping write records 1331 and pairing goes on.
     */
    public class SetMappingsState extends SetMappingsStepState {
        public SetMappingsState() {
            super(mappings, SessionState.START_STREAMING_STATE);
        }
    }

    public class StartStreamingState extends StartStreamingForMappingsState {
        public StartStreamingState() {
            // Streaming is handled before HID; both are decided from the same stored list.
            super(mappings, SessionState.HID_CONNECT_STATE);
        }
    }

    public class HidConnectState extends HidConnectForMappingsState {
        public HidConnectState() {
            super(mappings, SessionState.DONE_PAIRING_NEW_DEVICE_SESSION_STATE);
        }
    }

    /**
     * Keeps the empty summary, so the done log line carries only TAG.
     */
    public class DonePairingNewDeviceState extends DoneState {
    }
}
