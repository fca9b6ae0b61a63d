package com.evlaria.frameworks.buttonservice.communite.ble;

import com.evlaria.ble.shine.ShineDevice;
import com.evlaria.ble.shine.ShineProfile;
import com.evlaria.frameworks.buttonservice.ble.ScanService;

/**
 * Aggregates every Shine SDK callback interface so one object can be passed wherever any single
 * SDK callback is expected.
 */
public interface SdkCallback extends ShineDevice.ShineHIDConnectionCallback, ShineProfile.PreparationCallback,
		ShineProfile.ConnectionCallback, ScanService.Callback,
		ShineProfile.ConfigurationCallback, ShineProfile.SyncCallback,
		ShineProfile.StreamingCallback, ShineProfile.OTACallback, ShineProfile.RetrieveHardwareLogCallback { // will response for call back from Shine SDK
}
