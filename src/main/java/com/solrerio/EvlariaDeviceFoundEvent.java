/*
 * Carries one scanned device, readable through the public final field or getDevice(); the device
 * is not checked for null.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.ShineDevice;

/**
 * A watch the service's scan found, as posted to the scan screen.
 */
public class EvlariaDeviceFoundEvent {
    public final ShineDevice device;

    public EvlariaDeviceFoundEvent(ShineDevice device) {
        this.device = device;
    }

    public ShineDevice getDevice() {
        return device;
    }
}
