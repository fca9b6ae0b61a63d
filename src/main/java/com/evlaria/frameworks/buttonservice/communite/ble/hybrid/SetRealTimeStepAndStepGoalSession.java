package com.evlaria.frameworks.buttonservice.communite.ble.hybrid;

import com.evlaria.ble.shine.ShineConfiguration;
import com.evlaria.ble.shine.ShineProfile;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;
import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.communite.ble.ConnectableSession;
import com.evlaria.frameworks.buttonservice.communite.ble.SdkCallback;

/**
 * Connectable session that writes the current step count and step goal to the device in one
 * configuration call; after connecting it goes straight to SetDeviceConfigurationState.
 */
public class SetRealTimeStepAndStepGoalSession extends ConnectableSession {
    public long realTimeSteps;
    public long stepGoal;

    @Override
    public void buildExtraInfoReturned() {
    }

    @Override
    public BleState getStateAfterConnected() {
        return createConcreteState(SessionState.SET_DEVICE_CONFIGURATION_STATE);
    }

    @Override
    public void initStateMap() {
        super.initStateMap();
        sessionStateMap.put(SessionState.SET_DEVICE_CONFIGURATION_STATE, SetDeviceConfigurationState.class.getName());
    }

    public SetRealTimeStepAndStepGoalSession(long realTimeSteps, long stepGoal, BleAdapter bleAdapter, BleSessionCallback sessionCallback, SdkCallback sdkCallback) {
        super(SessionType.URGENT, CommunicateMode.SET_REALTIME_STEP_GOAL_STEP, bleAdapter, sessionCallback, sdkCallback);
        this.realTimeSteps = realTimeSteps;
        this.stepGoal = stepGoal;
    }

    @Override
    public BleSession copyObject() {
        // The copy keeps the same step values, adapter, callbacks and device, so a retried session
        // sends the same configuration.
        BleSession result = new SetRealTimeStepAndStepGoalSession(this.realTimeSteps, this.stepGoal, this.bleAdapter, this.bleSessionCallback, this.sdkCallback);
        result.setDevice(this.device);
        return result;
    }

    public class SetDeviceConfigurationState extends BleState {
        public SetDeviceConfigurationState() {
            super(SetRealTimeStepAndStepGoalSession.this.TAG);
            String logStr = "Set device configuration and time " + serial + "\n";
            String stepGoalStr = "\tstepGoals: " + stepGoal + ", \n";
            String realTimeString = "\trealTimeSteps: " + realTimeSteps + ", \n";
            log(logStr + stepGoalStr + realTimeString);
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            ShineConfiguration deviceConfiguration = prepareData();
            // The timeout starts before the write, so a write that never reports completion still
            // ends the session through onTimeout.
            startTimeout();
            if (bleAdapter.setDeviceConfiguration(deviceConfiguration)) {
                return true;
            }
            // A write the adapter refuses at once gets no completion callback, so the timer is
            // stopped here to keep onTimeout from calling stop a second time.
            stopTimeout();
            stop(1301);
            return false;
        }

        @Override
        public boolean handleOnSetConfigurationCompleted(boolean success) {
            // Every exit path stops the timer before stop(), so the session ends only once.
            stopTimeout();
            if (success) {
                stop(0);
            } else {
                stop(1301);
            }
            return true;
        }

        private ShineConfiguration prepareData() {
            // Only the goal and current steps are set; other ShineConfiguration fields keep
            // whatever the new object starts with.
            ShineConfiguration shineDeviceData = new ShineConfiguration();
            shineDeviceData.mGoalInSteps = stepGoal;
            shineDeviceData.mCurrentSteps = realTimeSteps;
            return shineDeviceData;
        }

        @Override
        public void onTimeout() {
            super.onTimeout();
            log("Set device configuration timeout");
            stop(1301);
        }

        @Override
        public boolean handleOnDeviceDisconnected(ShineProfile.ConnectActionResult error) {
            stopTimeout();
            // A disconnect ends the session with its own code, 1801, apart from the 1301 used for
            // write failure and timeout.
            stop(1801);
            return true;
        }
    }
}
