/*
 * Sends one clear-all-mappings command and passes the device's answer to CommandBaseState, which
 * handles the timer and asks the subclass for the next state.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.share;

import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;

/**
 * Base state that clears every mapping on the device; subclasses choose the next states.
 */
public abstract class ClearMappingBaseState extends CommandBaseState {
    private BleAdapter bleAdapter;

    public ClearMappingBaseState(BleAdapter bleAdapter, BleSession currentSession) {
        super(currentSession, "Clear mappings timeout.");
        this.bleAdapter = bleAdapter;
    }

    @Override
    public boolean send() {
        return bleAdapter.clearAllMappings();
    }

    @Override
    public boolean handleOnClearMappingsCompleted(boolean isSuccess) {
        // Success and failure both go through onCommandCompleted, which stops the timer first.
        return onCommandCompleted(isSuccess);
    }
}
