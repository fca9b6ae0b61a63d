/*
 * Gives platform GATT descriptors the event shape of their characteristic, on API 18 and up per
 * the annotation. handleResponse stores the bytes as the descriptor's value and returns the
 * platform's boolean, getResult reads that value back, and wrap keeps one wrapper per descriptor
 * so callers can compare wrappers by identity.
 */
package com.evlaria.ble.obfuscated;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Build;

import java.util.HashMap;

/**
 * One descriptor of a GATT characteristic as an event of that characteristic: its value is the
 * result, and an answer is taken by storing it as the descriptor's value.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class GattDescriptorWrapper implements BleCharacteristicEvent {
    /**
     * Keyed by the descriptor objects, so a lookup relies on descriptor equality; this class never
     * removes an entry.
     */
    public static HashMap<BluetoothGattDescriptor, GattDescriptorWrapper> wrappers = new HashMap<BluetoothGattDescriptor, GattDescriptorWrapper>();

    public BluetoothGattDescriptor descriptor;

    public GattDescriptorWrapper(BluetoothGattDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    /**
     * The same wrapper for the same descriptor on every call.
     */
    public static GattDescriptorWrapper wrap(BluetoothGattDescriptor descriptor) {
        GattDescriptorWrapper wrapper = wrappers.get(descriptor);
        if (wrapper == null) {
            wrapper = new GattDescriptorWrapper(descriptor);
            wrappers.put(descriptor, wrapper);
        }
        return wrapper;
    }

    @Override
    public String getName() {
        return descriptor.getUuid().toString();
    }

    @Override
    public boolean handleResponse(byte[] data) {
        return descriptor.setValue(data);
    }

    @Override
    public Object getResult() {
        return descriptor.getValue();
    }

    @Override
    public RequestContract getOperation() {
        // Leads from the descriptor's event to the cached wrapper of the characteristic that owns
        // it.
        return GattCharacteristicWrapper.wrap(descriptor.getCharacteristic());
    }
}
