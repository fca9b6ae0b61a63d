package com.solrerio;

import android.os.Parcelable;

/**
 * Identity fields reported for a connected device.
 */
public interface DeviceIdentity extends Parcelable {
    String getFirmwareVersion();

    String getMacAddress();

    String getSerialNumber();
}
