// Stand-in for the SDK's GATT link over Samsung's BLE SDK (not in the project): the same stand-in
// link as AndroidBleDevice, reaching the StandInWatch registered for the device's address.
package com.evlaria.ble.obfuscated;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

public class SamsungBleDevice extends AndroidBleDevice {
    public SamsungBleDevice(Context context, BluetoothDevice device) {
        super(context, device);
    }
}
