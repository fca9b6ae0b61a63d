package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.ShineDevice;

/**
 * Carries the ShineDevice it was constructed with.
 */
public class ShineDeviceItem extends BaseException {
    public ShineDevice shineDevice;

    public ShineDeviceItem(ShineDevice shineDevice) {
        this.shineDevice = shineDevice;
    }

    public ShineDevice getShineDevice() {
        return this.shineDevice;
    }
}
