package com.solrerio;

import com.portfolio.platform.model.Firmware;

/**
 * Stores firmware records keyed by device model.
 */
public interface FirmwareCache {
    void saveFirmware(Firmware firmware);
    Firmware findFirmware(String modelName);
}
