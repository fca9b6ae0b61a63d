package com.evlaria.ble.obfuscated;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Build;

public class BleFactory {
    public static ShineConnection createDevice(Context context, BluetoothDevice device) {
        // Null without a Bluetooth adapter. The Samsung GATT SDK takes priority when present, and
        // otherwise the platform API needs level 18 or higher, else null.
        return (BluetoothAdapter.getDefaultAdapter() == null) ?
                null : 
                (isClassAvailable("com.samsung.android.sdk.bt.gatt.BluetoothGatt") ? 
                new SamsungBleDevice(context, device) : 
                (Build.VERSION.SDK_INT >= 18 ?
                    new AndroidBleDevice(context, device) : 
                    null));
    }

    public static BleScanner createAdapter(Context context) {
        // Levels 21 and up use SyncDataDispatcher, while 18 to 20 use BleScanner2. Callers must
        // handle null.
        return (BluetoothAdapter.getDefaultAdapter() == null) ? 
                null : 
                (isClassAvailable("com.samsung.android.sdk.bt.gatt.BluetoothGatt") ? 
                 SamsungBleAdapter.getInstance(context) : 
                 (Build.VERSION.SDK_INT >= 21 ?
                    SyncDataDispatcher.getDefault() : 
                    (Build.VERSION.SDK_INT >= 18 ? 
                     BleScanner2.getInstance() :
                     null)));
    }

    public static boolean isClassAvailable(String className) {
        // Class.forName also initializes the class; only ClassNotFoundException counts as absent.
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
