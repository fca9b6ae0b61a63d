package com.portfolio.platform.model;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;

import java.io.Serializable;

/**
 * Value holder for one paired device as shown in a device list; its natural order puts connected
 * devices first and, within each group, the most recently paired first.
 */
public class MyDeviceData implements Comparable<MyDeviceData>, Serializable {
    public int batteryPercentage;
    public MFDeviceFamily deviceType;
    public String deviceName;
    public String serialNumber;
    public long lastPairedTime;
    public boolean isConnected;

    public MyDeviceData() {
    }

    public int getBatteryPercentage() {
        return this.batteryPercentage;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public MFDeviceFamily getDeviceType() {
        return this.deviceType;
    }

    public long getLastPairedTime() {
        return this.lastPairedTime;
    }

    public String getSerialNumber() {
        return this.serialNumber;
    }

    public boolean isConnected() {
        return this.isConnected;
    }

    public void setBatteryPercentage(int batteryPercentage) {
        this.batteryPercentage = batteryPercentage;
    }

    public void setConnected(boolean isConnected) {
        this.isConnected = isConnected;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(MFDeviceFamily deviceType) {
        this.deviceType = deviceType;
    }

    public void setLastPairedTime(long lastPairedTime) {
        this.lastPairedTime = lastPairedTime;
    }

    public MyDeviceData(MFDeviceFamily deviceType, String deviceName, String serialNumber, boolean isConnected, int batteryPercentage, long lastPairedTime) {
        this.deviceType = deviceType;
        this.deviceName = deviceName;
        this.serialNumber = serialNumber;
        this.isConnected = isConnected;
        this.batteryPercentage = batteryPercentage;
        this.lastPairedTime = lastPairedTime;
    }

    // Connected devices first, then the most recently paired.
    @Override
    public int compareTo(MyDeviceData myDeviceData) {
        if ((this.isConnected && myDeviceData.isConnected()) || (!this.isConnected && !myDeviceData.isConnected())) {
            // The difference, not the raw times, decides the order; e.g. this paired at 2000 and
            // the other at 1500 gives 500, so this sorts first. Times far enough apart to overflow
            // a long would flip the sign.
            long lastPairedTime = this.lastPairedTime - myDeviceData.getLastPairedTime();
            if (lastPairedTime > 0) {
                return -1;
            }
            // A negative difference means the other device was paired later, so it sorts ahead;
            // equal times compare as 0.
            return lastPairedTime >= 0 ? 0 : 1;
        } else if (this.isConnected && !myDeviceData.isConnected()) {
            return -1;
        } else {
            return 1;
        }

    }
}
