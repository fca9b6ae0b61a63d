package com.evlaria.ble.obfuscated;

import com.samsung.android.sdk.bt.gatt.BluetoothGattCharacteristic;
import com.samsung.android.sdk.bt.gatt.BluetoothGattDescriptor;

import java.util.HashMap;
import java.util.UUID;

public class GattCharacteristicWrapper2 implements RequestContract {
    // One wrapper instance per characteristic.
    public static HashMap<BluetoothGattCharacteristic, GattCharacteristicWrapper2> cache;
    public BluetoothGattCharacteristic characteristic;

    public GattCharacteristicWrapper2(BluetoothGattCharacteristic characteristicParam) {
        this.characteristic = characteristicParam;
    }

    static {
        cache = new HashMap<>();
    }

    /**
     * Returns the cached wrapper for an equal characteristic, creating and storing one on first
     * use, so callers share one instance.
     */
    public static GattCharacteristicWrapper2 wrap(BluetoothGattCharacteristic characteristicParam) {
        GattCharacteristicWrapper2 wrapper = cache.get(characteristicParam);
        if (wrapper == null) {
            wrapper = new GattCharacteristicWrapper2(characteristicParam);
            cache.put(characteristicParam, wrapper);
        }
        return wrapper;
    }

    @Override
    public Object getResponse() {
        return this.characteristic;
    }

    @Override
    public byte[] getData() {
        return this.characteristic.getValue();
    }

    @Override
    public boolean equals(Object obj) {
        // Requires the exact class, so an instance of a subclass never compares equal.
        if (!GattCharacteristicWrapper2.class.equals(obj.getClass())) {
            return false;
        }
        return this.characteristic.equals(((GattCharacteristicWrapper2) obj).characteristic);
    }

    @Override
    public String getUuid() {
        return this.characteristic.getUuid().toString();
    }

    @Override
    public BleCharacteristicEvent getCharacteristic(String uuidString) {
        // UUID.fromString throws IllegalArgumentException if the string is not a valid UUID.
        BluetoothGattDescriptor descriptor = this.characteristic.getDescriptor(UUID.fromString(uuidString));
        // Null when the characteristic has no such descriptor; nothing is wrapped or cached then.
        if (descriptor == null) {
            return null;
        }
        return DescriptorFactory.wrap(descriptor);
    }

    @Override
    public boolean isValidResponse(byte[] data) {
        // Stores data as the characteristic's value; the result is whatever setValue reports.
        return this.characteristic.setValue(data);
    }

    @Override
    public String getErrorMessage(int status) {
        return this.characteristic.getStringValue(status);
    }
}
