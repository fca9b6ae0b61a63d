/*
 * Injection entry point for the locate screen: the graph fills an activity that the system has
 * already created.
 */
package com.solrerio;

import com.portfolio.platform.activity.device.detail.locate.DeviceLocateActivity;

/**
 * Fills dependencies into an already created DeviceLocateActivity.
 */
public interface DeviceLocateComponent {
    void inject(DeviceLocateActivity deviceLocateActivity);
}
