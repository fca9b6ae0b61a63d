package com.evlaria.ble.obfuscated;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelUuid;

import com.evlaria.ble.shine.ShineAdapter;
import com.evlaria.ble.shine.ShineProfile;
import com.evlaria.ble.util.LogUtils;
import com.evlaria.ble.util.MutableBoolean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class SyncDataDispatcher implements BleScanner{
    public static final String LOG_TAG = LogUtils.makeLogTag(SyncDataDispatcher.class);
    public static SyncDataDispatcher sInstance = null;
    public BluetoothAdapter bluetoothAdapter;

    public SyncDataDispatcher(BluetoothAdapter adapter) {
        this.bluetoothAdapter = adapter;
    }
    
    /**
     * Returns null when the device has no Bluetooth adapter; otherwise the first instance created
     * is reused for every later call.
     */
    public static SyncDataDispatcher getDefault() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return null;
        }
        if (sInstance == null) {
            sInstance = new SyncDataDispatcher(adapter);
        }
        return sInstance;
    }


    @Override
    public void startScan(BleScanCallback bleScanCallback) {
        // A null UUID array means no filter, so every advertising device is reported.
        startScanFiltered(null, bleScanCallback);
    }

    /**
     * Only the first UUID is used as a filter; null or empty input gives an empty filter list,
     * which scans unfiltered.
     */
    public void startScanFiltered(UUID[] serviceUuids, BleScanCallback bleScanCallback) {
        List<ScanFilter> scanFilters = new ArrayList<>();
        if (serviceUuids != null && serviceUuids.length > 0) {
            scanFilters.add(new ScanFilter.Builder().setServiceUuid(new ParcelUuid(serviceUuids[0])).build());
        }
        ScanSettings scanSettings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        // The adapter comes from obtain so that stopScan can later hand the platform this same
        // ScanCallback object.
        BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
        if (bluetoothLeScanner != null) {
            bluetoothLeScanner.startScan(scanFilters, scanSettings, ScanCallbackAdapter.obtain(bleScanCallback));
        }
    }

    @Override
    public void stopScan(BleScanCallback bleScanCallback) {
        // BluetoothLEScanner may be null, depending on Bluetooth adapter state
        // If this is is the case we may crash
        BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
        // Handle known issue with Galaxy S5
        if (bluetoothLeScanner != null) {
            // Catching here still lets release below run, so the map entry is dropped even when
            // stopping fails.
            try {
                bluetoothLeScanner.stopScan(ScanCallbackAdapter.obtain(bleScanCallback));
            } catch (NullPointerException e) {
                LogUtils.logWarning(SyncDataDispatcher.LOG_TAG, "Known issue on Samsung Galaxy S5, Android 5.0.x");
            }
        }
        // Remove reference to callbacks. Prevents memory leaks.
        ScanCallbackAdapter.release(bleScanCallback);
    }

    @Override
    public void startFilteredScan(List<ScanFilter> scanFilters, ScanSettings scanSettings, BleScanCallback bleScanCallback) {
        BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
        if (bluetoothLeScanner != null) {
            bluetoothLeScanner.startScan(scanFilters, scanSettings, ScanCallbackAdapter.obtain(bleScanCallback));
        }
    }

    /**
     * Adapts the platform ScanCallback to a BleScanCallback listener, keeping one
     * adapter per listener so the same instance can be used to stop the scan.
     */
    public static class ScanCallbackAdapter extends ScanCallback {
        /**
         * Keyed by listener through its equals and hashCode; an entry stays until release is
         * called for that listener.
         */
        public static HashMap<BleScanCallback, ScanCallbackAdapter> callbacks = new HashMap<>();
        public BleScanCallback listener;

        /**
         * Returns the same adapter for a listener until it is released; a fresh adapter passed to
         * stopScan would not match the running scan.
         */
        public static ScanCallbackAdapter obtain(BleScanCallback listener) {
            ScanCallbackAdapter adapter = ScanCallbackAdapter.getOrCreate(listener);
            return adapter;
        }

        public static void release(BleScanCallback listener) {
            remove(listener);
        }

        public static void remove(BleScanCallback listener) {
            callbacks.remove(listener);
        }

        public static ScanCallbackAdapter getOrCreate(BleScanCallback listener) {
            ScanCallbackAdapter callback = callbacks.get(listener);
            if (callback == null) {
                callback = new ScanCallbackAdapter();
                callback.listener = listener;
                callbacks.put(listener, callback);
            }
            return callback;
        }

        @Override
        public void onScanFailed(int errorCode) {
            // Converts the platform error code into the ShineAdapter error type before notifying
            // the listener.
            listener.onScanFailed(ShineAdapter.ScanFailedErrorCode.get(errorCode));
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            listener.onLeScan(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
        }

        /**
         * Batch results are not used; scan results are delivered one at a time,
         * so this method is ignored.
         * @param results
         */
        @Override
        public void onBatchScanResults(List<ScanResult> results) {
        }
    }

    @Override
    public List<BluetoothDevice> getDevices() {
        // Lists only bonded devices, not scan results, as a new list separate from the adapter's
        // set.
        return new ArrayList<>(bluetoothAdapter.getBondedDevices());
    }

    /**
     * Hands one record read by a sync to its callback: minutes of ShineProfile.SYNC_RECORD_SIZE
     * bytes each (epoch seconds, steps, sleep state). interrupted is set when the operation was
     * stopped meanwhile. extra, the sync's progress, is not passed on: the callback takes records
     * only.
     */
    public static void dispatch(ShineOperation operation, byte[] data, Bundle extra, MutableBoolean interrupted,
                                ShineProfile.SyncCallback syncCallback) {
        syncCallback.onSyncDataRead(ShineProfile.SyncRecord.readAll(data, 0));
        interrupted.setValue(operation.finished);
    }
}
