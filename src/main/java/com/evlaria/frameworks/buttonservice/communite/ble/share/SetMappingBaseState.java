package com.evlaria.frameworks.buttonservice.communite.ble.share;

import com.evlaria.ble.shine.ShineDevice;
import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.model.Mapping;

import java.util.List;

/**
 * Base state that writes mappings to the device; each mapping replaces what its gesture did.
 * Subclasses choose the next states.
 */
public abstract class SetMappingBaseState extends BleState {
    private List<Mapping> mappings;
    private ShineDevice device;
    private BleAdapter bleAdapter;
    private BleSession currentSession;

    public SetMappingBaseState(List<Mapping> mappings, ShineDevice device, BleAdapter bleAdapter,
                               BleSession currentSession) {
        super(currentSession.getClass().getSimpleName());
        this.mappings = mappings;
        this.device = device;
        this.bleAdapter = bleAdapter;
        this.currentSession = currentSession;
    }

    public void setMappings(List<Mapping> mappings) {
        this.mappings = mappings;
    }

    /**
     * True when the firmware takes the mappings button by button, after which the earlier full
     * clear was skipped.
     */
    public boolean isClearAndUpdateEachButton() {
        return false;
    }

    @Override
    public boolean onEnter() {
        super.onEnter();
        currentSession.log("Set " + (mappings == null ? 0 : mappings.size()) + " mappings"
                + (isClearAndUpdateEachButton() ? " button by button" : ""));
        startTimeout();
        if (mappings == null || !bleAdapter.setMappings(mappings)) {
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
    public boolean handleOnSetMappingsCompleted(boolean isSuccess) {
        stopTimeout();
        currentSession.enterState(getStateOnCompleted(isSuccess));
        return true;
    }

    @Override
    public void onTimeout() {
        super.onTimeout();
        currentSession.log("Set mappings timeout.");
        currentSession.enterState(getStateOnTimeOut());
    }

    public abstract BleState getStateOnCompleted(boolean isSuccess);

    public abstract BleState getStateOnTimeOut();
}
