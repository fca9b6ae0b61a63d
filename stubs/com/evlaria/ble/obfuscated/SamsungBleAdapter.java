// Stand-in for the SDK's scanner over Samsung's BLE SDK (not in the project): scans through the
// platform adapter as BleScanner2 does.
package com.evlaria.ble.obfuscated;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

public class SamsungBleAdapter extends BleScanner2 {
    public static SamsungBleAdapter instance;

    public SamsungBleAdapter(BluetoothAdapter bluetoothAdapter) {
        super(bluetoothAdapter);
    }

    /**
     * One shared scanner; null without a Bluetooth adapter.
     */
    public static SamsungBleAdapter getInstance(Context context) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            return null;
        }
        if (instance == null) {
            instance = new SamsungBleAdapter(bluetoothAdapter);
        }
        return instance;
    }
}
