package com.evlaria.ble.obfuscated;

import android.bluetooth.BluetoothDevice;

/**
 * Callback set for BLE activity; request callbacks pass the RequestContract they concern, so one
 * listener can serve several requests.
 */
public interface BleEventListener {
    void onStatusChanged(int status);
    void onProgress(int percentage, int mode);
    void onDeviceConnected(BluetoothDevice bluetoothDevice, int status, int resultCode);
    void onRequestCompleted(RequestContract requestContract);
    void onRequestResult(RequestContract requestContract, boolean result);
    void onRequestFailed(RequestContract requestContract, int error);
    void onNotification(BleCharacteristicEvent bleCharacteristicEvent, int error);
    void onRequestTimeout(RequestContract requestContract, int timeout);
    void onCharacteristicChanged(BleCharacteristicEvent bleCharacteristicEvent, int error);
}
