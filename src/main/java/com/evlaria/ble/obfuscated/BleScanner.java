package com.evlaria.ble.obfuscated;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;

import com.evlaria.ble.shine.ShineAdapter;

import java.util.List;

/**
 * Source of nearby devices, with plain and filtered scans.
 */
public interface BleScanner {
    List<BluetoothDevice> getDevices();

    void startScan(BleScanCallback bleScanCallback);

    void startFilteredScan(List<ScanFilter> scanFilters, ScanSettings scanSettings, BleScanCallback bleScanCallback);

    /**
     * Takes the callback passed to a start call.
     */
    void stopScan(BleScanCallback bleScanCallback);

    public interface BleScanCallback {
        /**
         * Receives each discovered device, an int and a byte array.
         */
        void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord);

        void onScanFailed(ShineAdapter.ScanFailedErrorCode scanFailedErrorCode);
    }
}
