package com.evlaria.frameworks.buttonservice.communite.ble.microapp;

import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;
import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.log.MFLogManager;
import com.evlaria.frameworks.common.log.MFLogger;

/**
 * Base class for micro-app sessions: it sets the session type to MICRO_APP and tags each log line
 * with the device serial.
 */
public abstract class MicroAppSession extends BleSession {

    public MicroAppSession(CommunicateMode communicateMode, BleAdapter bleAdapterImpl, BleSessionCallback bleSessionCallback) {
        super(SessionType.MICRO_APP, communicateMode, bleAdapterImpl, bleSessionCallback);
    }

    @Override
    public void log(String log) {
        // Reads the serial from the adapter on every call, so the adapter has to be set before any
        // logging.
        MFLogger.d(MFLogManager.TAG, "[Micro-App]" + "[" + this.bleAdapter.getSerial() + "] " + log);
    }
}
