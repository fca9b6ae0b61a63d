package com.evlaria.ble.obfuscated;

import android.bluetooth.BluetoothDevice;

import java.util.List;

/**
 * Abstraction over one device link whose services are looked up by name as ItemStore entries.
 */
public interface ShineConnection {
    boolean isConnected();

    ItemStore getService(String name);

    boolean enqueueOperation(RequestContract requestContract);

    boolean enqueueOperationNow(RequestContract requestContract, boolean force);

    boolean connect(boolean autoConnect, BleEventListener bleEventListener);

    void disconnect();

    boolean cancelOperation(RequestContract requestContract);

    List<ItemStore> getServices();

    void close();

    boolean isBusy();

    boolean isBonded();

    BluetoothDevice getBluetoothDevice();
}
