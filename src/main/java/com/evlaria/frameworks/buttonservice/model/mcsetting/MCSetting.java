package com.evlaria.frameworks.buttonservice.model.mcsetting;

/**
 * A micro app setting the sync session writes to a new device.
 */
public abstract class MCSetting {
}
