// Stand-in for the SDK's GATT link to a device (its Android Bluetooth transport, not in the
// project): connects to the StandInWatch registered for the device's address and hands it each
// request. No watch there, or one that does not answer, means no connect and no answers.
package com.evlaria.ble.obfuscated;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evlaria.ble.device.StandInWatch;

import java.util.ArrayList;
import java.util.List;

public class AndroidBleDevice implements ShineConnection {
    private final BluetoothDevice device;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BleEventListener listener;
    private boolean connected;

    public AndroidBleDevice(Context context, BluetoothDevice device) {
        this.device = device;
    }

    private StandInWatch watch() {
        return StandInWatch.forAddress(device.getAddress());
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public ItemStore getService(String name) {
        return null;
    }

    @Override
    public boolean enqueueOperation(RequestContract requestContract) {
        if (!connected) {
            return false;
        }
        watch().receive(requestContract, listener);
        return true;
    }

    @Override
    public boolean enqueueOperationNow(RequestContract requestContract, boolean force) {
        return enqueueOperation(requestContract);
    }

    @Override
    public boolean connect(boolean autoConnect, BleEventListener bleEventListener) {
        listener = bleEventListener;
        final StandInWatch watch = watch();
        if (watch != null && watch.answering) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    connected = true;
                    listener.onDeviceConnected(device, BluetoothProfile.STATE_CONNECTED, 0);
                }
            });
        }
        return true;
    }

    @Override
    public void disconnect() {
        if (connected) {
            connected = false;
            if (listener != null) {
                listener.onDeviceConnected(device, BluetoothProfile.STATE_DISCONNECTED, 0);
            }
        }
    }

    @Override
    public boolean cancelOperation(RequestContract requestContract) {
        return false;
    }

    @Override
    public List<ItemStore> getServices() {
        return new ArrayList<>();
    }

    @Override
    public void close() {
        disconnect();
    }

    @Override
    public boolean isBusy() {
        return false;
    }

    @Override
    public boolean isBonded() {
        return device.getBondState() == BluetoothDevice.BOND_BONDED;
    }

    @Override
    public BluetoothDevice getBluetoothDevice() {
        return device;
    }
}
