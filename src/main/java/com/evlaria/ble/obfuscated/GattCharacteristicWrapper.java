package com.evlaria.ble.obfuscated;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Build;

import java.util.HashMap;
import java.util.UUID;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class GattCharacteristicWrapper implements RequestContract {
  public BluetoothGattCharacteristic characteristic;

  /**
   * Holds one wrapper per characteristic so that repeated wrap calls return the same object.
   * Nothing here ever removes an entry.
   */
  public static HashMap<BluetoothGattCharacteristic, GattCharacteristicWrapper> wrappers = new HashMap<BluetoothGattCharacteristic, GattCharacteristicWrapper>();

  public static GattCharacteristicWrapper wrap(BluetoothGattCharacteristic characteristic) {
    GattCharacteristicWrapper wrapper = wrappers.get(characteristic);

    if (wrapper == null) {
      wrapper = new GattCharacteristicWrapper(characteristic);
      wrappers.put(characteristic, wrapper);
    }

    return wrapper;
  }

  public GattCharacteristicWrapper(BluetoothGattCharacteristic characteristic) {
    this.characteristic = characteristic;
  }

  @Override
  public Object getResponse() {
    return characteristic;
  }

  @Override
  public byte[] getData() {
    return characteristic.getValue();
  }

  @Override
  public boolean equals(Object o) {
    // Requires the exact class, so a subclass instance never compares equal. Otherwise equality
    // follows the wrapped characteristic.
    if (o != null && GattCharacteristicWrapper.class.equals(o.getClass())) {
      GattCharacteristicWrapper w = (GattCharacteristicWrapper)o;
      return characteristic.equals(w.characteristic);
    }
    return false;
  }

  @Override
  public BleCharacteristicEvent getCharacteristic(String uuid) {
    // UUID.fromString throws IllegalArgumentException for a malformed uuid. A descriptor that is
    // not present yields null.
    BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString(uuid));
    if (descriptor == null) {
      return null;
    }
    return GattDescriptorWrapper.wrap(descriptor);
  }

  @Override
  public String getUuid() {
    return characteristic.getUuid().toString();
  }

  @Override
  public boolean isValidResponse(byte[] data) {
    // Stores data as the characteristic's value and returns setValue's result. The content itself
    // is not checked.
    return characteristic.setValue(data);
  }

  @Override
  public String getErrorMessage(int defaultValue) {
    // The argument is passed to getStringValue as the byte offset to read from.
    return characteristic.getStringValue(defaultValue);
  }
}
