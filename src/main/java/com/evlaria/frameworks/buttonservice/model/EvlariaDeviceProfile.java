/*
 * Snapshots a connected device's identity, firmware and battery state into a Parcelable that can
 * cross from the service to the app. cloneFrom reads every field off a BleAdapter at one moment,
 * so the profile does not follow later changes on the adapter. writeToParcel and the Parcel
 * constructor must keep the same field order, because the reader takes five strings and then two
 * ints by position.
 */
package com.evlaria.frameworks.buttonservice.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter;

/**
 * What the service knows of a connected device: serial, address, model, firmware, family and
 * battery level as the device reported them.
 */
public class EvlariaDeviceProfile implements Parcelable {
    public String deviceSerial;
    public String address;
    public String productName;
    public String deviceModel;
    public String firmwareVersion;
    public int deviceFamily;
    public int batteryLevel;

    public EvlariaDeviceProfile(String deviceSerial, String address, String productName, String deviceModel,
                                String firmwareVersion, int deviceFamily, int batteryLevel) {
        this.deviceSerial = deviceSerial;
        this.address = address;
        this.productName = productName;
        this.deviceModel = deviceModel;
        this.firmwareVersion = firmwareVersion;
        this.deviceFamily = deviceFamily;
        this.batteryLevel = batteryLevel;
    }

    /**
     * Product name and device model are both filled from the scanned device's name, so a profile
     * built here always has the two equal; a null from getShineDevice makes this throw
     * NullPointerException.
     */
    public static EvlariaDeviceProfile cloneFrom(BleAdapter bleAdapter) {
        String name = bleAdapter.getShineDevice().getName();
        return new EvlariaDeviceProfile(bleAdapter.getSerial(), bleAdapter.getMacAddress(), name, name,
                bleAdapter.getFirmwareVersion(), bleAdapter.getDeviceFamily(), bleAdapter.getBatteryLevel());
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getAddress() {
        return address;
    }

    public String getProductName() {
        return productName;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public int getDeviceFamily() {
        return deviceFamily;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceSerial);
        dest.writeString(address);
        dest.writeString(productName);
        dest.writeString(deviceModel);
        dest.writeString(firmwareVersion);
        dest.writeInt(deviceFamily);
        dest.writeInt(batteryLevel);
    }

    /**
     * Reads in exactly the order writeToParcel wrote, since Java evaluates the arguments left to
     * right; a new field must go at the same position in both methods.
     */
    public EvlariaDeviceProfile(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readInt(),
                in.readInt());
    }

    /**
     * Parcelable needs this static CREATOR so Android can rebuild profiles and arrays of them on
     * the receiving side.
     */
    public static final Creator<EvlariaDeviceProfile> CREATOR = new Creator<EvlariaDeviceProfile>() {
        @Override
        public EvlariaDeviceProfile createFromParcel(Parcel source) {
            return new EvlariaDeviceProfile(source);
        }

        @Override
        public EvlariaDeviceProfile[] newArray(int size) {
            return new EvlariaDeviceProfile[size];
        }
    };
}
