/*
 * Wraps a BleScanner in a process-wide adapter and turns raw platform scan results into
 * ShineDevice reports. Each caller callback is paired in a map with the platform callback made for
 * it, so stopScanning can find and stop exactly that scan. Filtering happens inside the platform
 * callback: the advertised name is taken as the serial number and checked against the caller's
 * prefix before a ShineDevice is built.
 */
package com.evlaria.ble.shine;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.evlaria.ble.obfuscated.BleFactory;
import com.evlaria.ble.obfuscated.BleScanner;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds devices nearby through the platform's scanner. A device advertises its serial number as
 * its name; devices without a name are not reported.
 */
public class ShineAdapter {
    /**
     * Set once by getDefaultAdapter; stays null while no scanner could be created, so a later call
     * tries again.
     */
    public static ShineAdapter defaultAdapter;

    public final BleScanner scanner;
    /**
     * Guarded by its own lock; only the map updates are synchronized, while the scanner calls run
     * outside it.
     */
    private final Map<ShineScanCallback, BleScanner.BleScanCallback> scans = new HashMap<>();

    /**
     * Why a scan could not start, by the platform's scan error codes (1 to 4).
     */
    public enum ScanFailedErrorCode {
        ALREADY_STARTED(1), APPLICATION_REGISTRATION_FAILED(2), INTERNAL_ERROR(3), FEATURE_UNSUPPORTED(4);

        private final int code;

        ScanFailedErrorCode(int code) {
            this.code = code;
        }

        /**
         * An unknown code counts as INTERNAL_ERROR.
         */
        public static ScanFailedErrorCode get(int code) {
            // Linear search over the four constants; code 3 returns INTERNAL_ERROR directly, and a
            // code such as 7 falls through to the same value.
            for (ScanFailedErrorCode value : values()) {
                if (value.code == code) {
                    return value;
                }
            }
            return INTERNAL_ERROR;
        }
    }

    public interface ShineScanCallback {
        void onScanResult(ShineDevice shineDevice, int rssi);

        void onScanFailed(ScanFailedErrorCode scanFailedErrorCode);
    }

    public ShineAdapter(BleScanner scanner) {
        this.scanner = scanner;
    }

    /**
     * One adapter for the process; null when the device has no Bluetooth.
     */
    public static synchronized ShineAdapter getDefaultAdapter(Context context) {
        if (defaultAdapter == null) {
            BleScanner scanner = BleFactory.createAdapter(context);
            if (scanner == null) {
                return null;
            }
            defaultAdapter = new ShineAdapter(scanner);
        }
        return defaultAdapter;
    }

    /**
     * Reports each device whose serial number starts with serialPrefix (empty: every device).
     */
    public void startScanning(final ShineScanCallback callback, final String serialPrefix) {
        BleScanner.BleScanCallback scanCallback = new BleScanner.BleScanCallback() {
            @Override
            public void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
                String serial = bluetoothDevice.getName();
                // A null prefix accepts every named device, as does an empty one since every
                // string starts with ""; with prefix "W1", "W1234" is reported and "X9" is
                // dropped.
                if (serial == null || (serialPrefix != null && !serial.startsWith(serialPrefix))) {
                    return;
                }
                // The name doubles as the serial number, so the new ShineDevice has equal
                // serialNumber and name.
                callback.onScanResult(new ShineDevice(bluetoothDevice, serial), rssi);
            }

            @Override
            public void onScanFailed(ScanFailedErrorCode scanFailedErrorCode) {
                callback.onScanFailed(scanFailedErrorCode);
            }
        };
        BleScanner.BleScanCallback previous;
        synchronized (scans) {
            // The new callback replaces any earlier one for the same caller, and the earlier one
            // is returned so its platform scan can be stopped before the new one starts; without
            // this, starting twice with one callback would leave a scan nobody can stop.
            previous = scans.put(callback, scanCallback);
        }
        if (previous != null) {
            scanner.stopScan(previous);
        }
        scanner.startScan(scanCallback);
    }

    public void stopScanning(ShineScanCallback callback) {
        BleScanner.BleScanCallback scanCallback;
        synchronized (scans) {
            // Removing first means a second stop for the same caller finds nothing and makes no
            // further scanner call.
            scanCallback = scans.remove(callback);
        }
        if (scanCallback != null) {
            scanner.stopScan(scanCallback);
        }
    }
}
