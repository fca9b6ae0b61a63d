/*
 * A StepState whose request starts streaming and hands sdkCallback to the adapter.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.share;

import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.SdkCallback;

/**
 * Starts streaming when isNeedStartStreaming; a failure records 1335 and the session goes on.
 */
public class StartStreamingStepState extends StepState {
    private BleAdapter bleAdapter;
    private SdkCallback sdkCallback;

    public StartStreamingStepState(SdkCallback sdkCallback, BleAdapter bleAdapter, BleSession currentSession,
                                   BleSession.SessionState nextState) {
        super(currentSession, nextState, 1335);
        this.bleAdapter = bleAdapter;
        this.sdkCallback = sdkCallback;
    }

    public boolean isNeedStartStreaming() {
        // By default the step does nothing and goes straight to nextState with no failure code;
        // subclasses turn it on.
        return false;
    }

    @Override
    public boolean isNeeded() {
        return isNeedStartStreaming();
    }

    @Override
    public boolean send() {
        // sdkCallback is passed to the adapter unchanged.
        return bleAdapter.startStreaming(sdkCallback);
    }

    @Override
    public boolean handleOnStartStreamingCompleted(boolean isSuccess) {
        onStepCompleted(isSuccess);
        return true;
    }
}
