/*
 * Immutable serial number and address plus a mutable display name for one device, with the HID
 * state codes that ShineProfile.setHidConnection reports through ShineHIDConnectionCallback.
 */
package com.evlaria.ble.shine;

import android.bluetooth.BluetoothDevice;

/**
 * A device found by a scan or known from pairing: its serial number and Bluetooth address.
 */
public class ShineDevice {
    public static final int HID_DISCONNECTED = 0;
    public static final int HID_CONNECTED = 2;

    public final String serialNumber;
    public final String address;
    public String name;

    public ShineDevice(String serialNumber, String address, String name) {
        this.serialNumber = serialNumber;
        this.address = address;
        this.name = name;
    }

    public ShineDevice(BluetoothDevice device, String serialNumber) {
        // Address and name come from the platform device, while the serial number is supplied by
        // the caller; ShineAdapter passes the advertised name, so both are equal at scan time.
        this(serialNumber, device.getAddress(), device.getName());
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    /**
     * HID (keyboard/media keys) link state of a device changed.
     */
    public interface ShineHIDConnectionCallback {
        void onHIDConnectionStateChanged(ShineDevice device, int state);
    }
}
