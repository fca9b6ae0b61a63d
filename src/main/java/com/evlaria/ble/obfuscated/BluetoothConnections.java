package com.evlaria.ble.obfuscated;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;

public class BluetoothConnections {
  public static BluetoothConnections instance;
  public Context context;

  public BluetoothConnections(Context context) {
    this.context = context;
  }

  /**
   * Keeps the first instance but always swaps in the newest context, so a later init refreshes it.
   */
  public static void init(Context context) {
    if (instance == null) {
      instance = new BluetoothConnections(context);
    }
    instance.context = context;
  }

  /**
   * Null until init has run.
   */
  public static BluetoothConnections getInstance() {
    return instance;
  }

  // Connected GATT devices of type LE; empty below API 18.
  public ArrayList<BluetoothDevice> getConnectedLeDevices() {
    ArrayList<BluetoothDevice> devices = new ArrayList<>();
    if (Build.VERSION.SDK_INT < 18) {
      return devices;
    }
    Iterator<BluetoothDevice> it = ((BluetoothManager) this.context.getSystemService("bluetooth"))
        .getConnectedDevices(BluetoothProfile.GATT)
        .iterator();
    while (it.hasNext()) {
      BluetoothDevice device = it.next();
      if (device.getType() == BluetoothDevice.DEVICE_TYPE_LE) {
        devices.add(device);
      }
    }
    return devices;
  }

  /**
   * Returns -1 below API 18, outside the BluetoothProfile state values; otherwise the state on the
   * GATT profile.
   */
  public int getDeviceConnectionState(BluetoothDevice device) {
    if (Build.VERSION.SDK_INT < 18) {
      return -1;
    }
    return ((BluetoothManager) this.context.getSystemService("bluetooth")).getConnectionState(
        device, BluetoothProfile.GATT);
  }
}
