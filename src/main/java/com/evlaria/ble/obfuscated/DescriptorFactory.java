/*
 * Presents each descriptor of the imported GATT library as a characteristic event, keeping one
 * wrapper per descriptor in a static map so that repeated lookups share an instance. The event's
 * name is the descriptor's UUID, an answer is stored as the descriptor's value, and its operation
 * is the GattCharacteristicWrapper2 wrapper of the owning characteristic.
 */
package com.evlaria.ble.obfuscated;

import com.samsung.android.sdk.bt.gatt.BluetoothGattDescriptor;

import java.util.HashMap;

/**
 * Wraps descriptors of Samsung's BLE SDK as events of their characteristic, one wrapper per
 * descriptor, as GattDescriptorWrapper does for the platform's.
 */
public class DescriptorFactory implements BleCharacteristicEvent {
    /**
     * This class never removes entries, so every wrapped descriptor stays in the map for the life
     * of the class.
     */
    public static HashMap<BluetoothGattDescriptor, DescriptorFactory> cache = new HashMap<>();

    public BluetoothGattDescriptor descriptor;

    public DescriptorFactory(BluetoothGattDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public static DescriptorFactory wrap(BluetoothGattDescriptor descriptor) {
        DescriptorFactory wrapper = cache.get(descriptor);
        if (wrapper == null) {
            wrapper = new DescriptorFactory(descriptor);
            cache.put(descriptor, wrapper);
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
        return GattCharacteristicWrapper2.wrap(descriptor.getCharacteristic());
    }
}
