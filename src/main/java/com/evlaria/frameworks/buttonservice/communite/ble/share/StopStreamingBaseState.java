/*
 * Sends a stop-streaming request and hands the reply to CommandBaseState's completion path, with
 * its own timeout log line.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.share;

import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;

/**
 * Base state that asks the device to stop streaming; subclasses choose the next states.
 */
public abstract class StopStreamingBaseState extends CommandBaseState {
    private BleAdapter bleAdapter;

    public StopStreamingBaseState(BleAdapter bleAdapter, BleSession currentSession) {
        super(currentSession, "Stop streaming timeout.");
        this.bleAdapter = bleAdapter;
    }

    @Override
    public boolean send() {
        return bleAdapter.stopStreaming();
    }

    @Override
    public boolean handleOnStopStreamingCompleted(boolean isSuccess) {
        // Success and failure both end the command; the subclass decides where each leads.
        return onCommandCompleted(isSuccess);
    }
}
