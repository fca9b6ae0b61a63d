/*
 * Runs as a StepState: isNeeded decides whether to send, send builds one configuration that holds
 * both numbers, and the device's answer ends the step.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.share;

import com.evlaria.ble.shine.ShineConfiguration;
import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;

/**
 * Writes the step goal and today's steps; a failure records 1301 and the session goes on.
 */
public class SetConfigurationStepState extends StepState {
    private BleAdapter bleAdapter;
    private long stepGoal;
    private long currentSteps;

    public SetConfigurationStepState(long stepGoal, long currentSteps, BleAdapter bleAdapter,
                                     BleSession currentSession, BleSession.SessionState nextState) {
        super(currentSession, nextState, 1301);
        this.bleAdapter = bleAdapter;
        this.stepGoal = stepGoal;
        this.currentSteps = currentSteps;
    }

    @Override
    public boolean isNeeded() {
        // Negative values mark a number as unset, and the step is skipped only when both are
        // unset. Example: goal 8000 with steps -1 still sends, with -1 as the steps.
        return stepGoal >= 0 || currentSteps >= 0;
    }

    @Override
    public boolean send() {
        ShineConfiguration configuration = new ShineConfiguration();
        configuration.mGoalInSteps = stepGoal;
        configuration.mCurrentSteps = currentSteps;
        return bleAdapter.setDeviceConfiguration(configuration);
    }

    @Override
    public boolean handleOnSetConfigurationCompleted(boolean isSuccess) {
        onStepCompleted(isSuccess);
        return true;
    }
}
