package com.portfolio.platform.model;

/**
 * Device connection and mode states.
 */
public enum DeviceState {
    Connected,
    Disconnected,
    RecoveryModeStart,
    RecoveryModeEnd,
    Shutdown,
    FirmwareUpdate,
    NoChange
}
