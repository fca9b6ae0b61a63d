/*
 * Event that carries the device serial through its base class plus one flag; shouldCheckDevice and
 * isActiveDevice both read that same flag.
 */
package com.solrerio;

/**
 * Posted when a sync with the device has finished; checkDevice says whether the screens should
 * check the device's firmware and battery now (true after a sync that really ran).
 */
public class DeviceSyncSucceededEvent extends BaseException {
    public final boolean checkDevice;

    public DeviceSyncSucceededEvent(String serial, boolean checkDevice) {
        super(serial);
        this.checkDevice = checkDevice;
    }

    public boolean shouldCheckDevice() {
        return checkDevice;
    }

    public boolean isActiveDevice() {
        return checkDevice;
    }
}
