/*
 * Wraps a mapping write in CommandBaseState: onEnterTask logs how many mappings will be sent, then
 * the base starts the timer and calls send, and the device's reply reaches onCommandCompleted.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.share;

import com.evlaria.ble.shine.ShineDevice;
import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.model.Mapping;

import java.util.List;

/**
 * Base state that writes mappings to the device; each mapping replaces what its gesture did.
 * Subclasses choose the next states.
 */
public abstract class SetMappingBaseState extends CommandBaseState {
    private List<Mapping> mappings;
    private ShineDevice device;
    private BleAdapter bleAdapter;

    public SetMappingBaseState(List<Mapping> mappings, ShineDevice device, BleAdapter bleAdapter,
                               BleSession currentSession) {
        super(currentSession, "Set mappings timeout.");
        this.mappings = mappings;
        this.device = device;
        this.bleAdapter = bleAdapter;
    }

    /**
     * Takes effect only when called before the state is entered, because send reads the field at
     * that point.
     */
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
    public boolean onEnterTask() {
        // Null mappings are logged as 0; the suffix depends only on isClearAndUpdateEachButton.
        currentSession.log("Set " + (mappings == null ? 0 : mappings.size()) + " mappings"
                + (isClearAndUpdateEachButton() ? " button by button" : ""));
        return super.onEnterTask();
    }

    @Override
    public boolean send() {
        // Null mappings count as a failed send, so the base moves to getStateOnCompleted(false)
        // after 500 ms without contacting the device.
        return mappings != null && bleAdapter.setMappings(mappings);
    }

    @Override
    public boolean handleOnSetMappingsCompleted(boolean isSuccess) {
        return onCommandCompleted(isSuccess);
    }
}
