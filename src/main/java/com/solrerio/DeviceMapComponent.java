/*
 * Injection entry point for the map screen: the graph fills an existing activity.
 */
package com.solrerio;

import com.portfolio.platform.activity.device.detail.locate.map.DeviceMapActivity;

/**
 * Fills dependencies into an already created DeviceMapActivity.
 */
public interface DeviceMapComponent {
    void inject(DeviceMapActivity deviceMapActivity);
}
