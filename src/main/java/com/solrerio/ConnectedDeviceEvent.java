/*
 * Wraps one device profile in a final field, set at construction and read back through
 * getConnectionInfo.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.EvlariaDeviceProfile;

/**
 * The service linked a watch: carries the profile the link session read from it.
 */
public class ConnectedDeviceEvent {
    public final EvlariaDeviceProfile connectionInfo;

    public ConnectedDeviceEvent(EvlariaDeviceProfile connectionInfo) {
        this.connectionInfo = connectionInfo;
    }

    public EvlariaDeviceProfile getConnectionInfo() {
        return connectionInfo;
    }
}
