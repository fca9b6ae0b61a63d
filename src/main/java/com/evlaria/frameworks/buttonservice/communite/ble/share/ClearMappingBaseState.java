package com.evlaria.frameworks.buttonservice.communite.ble.share;

import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;

/**
 * Base state that clears every mapping on the device; subclasses choose the next states.
 */
public abstract class ClearMappingBaseState extends BleState {
    private BleAdapter bleAdapter;
    private BleSession currentSession;

    public ClearMappingBaseState(BleAdapter bleAdapter, BleSession currentSession) {
        super(currentSession.getClass().getSimpleName());
        this.bleAdapter = bleAdapter;
        this.currentSession = currentSession;
    }

    @Override
    public boolean onEnter() {
        super.onEnter();
        return onEnterTask();
    }

    public boolean onEnterTask() {
        startTimeout();
        if (!bleAdapter.clearAllMappings()) {
            stopTimeout();
            BleState next = getStateOnCompleted(false);
            if (next != null) {
                currentSession.enterStateWithDelayTime(next, 500);
            }
            return false;
        }
        return true;
    }

    @Override
    public boolean handleOnClearMappingsCompleted(boolean isSuccess) {
        stopTimeout();
        currentSession.enterState(getStateOnCompleted(isSuccess));
        return true;
    }

    @Override
    public void onTimeout() {
        super.onTimeout();
        currentSession.log("Clear mappings timeout.");
        currentSession.enterState(getStateOnTimeOut());
    }

    public abstract BleState getStateOnCompleted(boolean isSuccess);

    public abstract BleState getStateOnTimeOut();
}
