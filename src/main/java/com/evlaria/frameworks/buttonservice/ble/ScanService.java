/*
 * Defines only the callback a scan reports to: each found device with its signal strength, or an
 * error code.
 */
package com.evlaria.frameworks.buttonservice.ble;

import com.evlaria.ble.shine.ShineDevice;

/**
 * Scan results of the button service.
 */
public class ScanService {

    public interface Callback {
        void onDeviceFound(ShineDevice device, int rssi);

        void onScanFail(int errorCode);
    }
}
