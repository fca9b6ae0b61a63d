/*
 * A scan result passed from the service to the app as a Parcelable, holding serial, MAC address,
 * advertised name and signal strength. rssi is the only scan field with a setter, so a repeat
 * sighting of the same device can update it in place. Ownership starts as unknown and is filled in
 * later on the app side.
 */
package com.evlaria.frameworks.buttonservice.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlaria.frameworks.common.enums.DeviceOwnership;

/**
 * A device found by the service's scan, as the app lists it.
 */
public class ShineDevice implements Parcelable {
    public String serial;
    public String macAddress;
    public String name;
    public int rssi;
    /** Set by the app from the server's ownership check; not sent across the service. */
    public DeviceOwnership deviceOwnership = DeviceOwnership.DeviceOwnershipUnknown;

    public ShineDevice(String serial, String macAddress, String name, int rssi) {
        this.serial = serial;
        this.macAddress = macAddress;
        this.name = name;
        this.rssi = rssi;
    }

    public String getSerial() {
        return serial;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getName() {
        return name;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public DeviceOwnership getDeviceOwnership() {
        return deviceOwnership;
    }

    public void setDeviceOwnership(DeviceOwnership deviceOwnership) {
        this.deviceOwnership = deviceOwnership;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Ownership is not written, so a device rebuilt from a parcel is back to
     * DeviceOwnershipUnknown whatever it held before.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serial);
        dest.writeString(macAddress);
        dest.writeString(name);
        dest.writeInt(rssi);
    }

    public static final Creator<ShineDevice> CREATOR = new Creator<ShineDevice>() {
        @Override
        public ShineDevice createFromParcel(Parcel source) {
            // Java evaluates the arguments left to right, so the reads match the write order:
            // serial, MAC address, name, then rssi.
            return new ShineDevice(source.readString(), source.readString(), source.readString(), source.readInt());
        }

        @Override
        public ShineDevice[] newArray(int size) {
            return new ShineDevice[size];
        }
    };
}
