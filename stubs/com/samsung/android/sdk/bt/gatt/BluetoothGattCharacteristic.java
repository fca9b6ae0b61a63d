// Stand-in for a characteristic of Samsung's BLE SDK (not served): a UUID, a value and its
// descriptors.
package com.samsung.android.sdk.bt.gatt;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class BluetoothGattCharacteristic {
    private final UUID uuid;
    private byte[] value;
    private final List<BluetoothGattDescriptor> descriptors = new ArrayList<>();

    public BluetoothGattCharacteristic(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUuid() {
        return uuid;
    }

    public byte[] getValue() {
        return value;
    }

    public boolean setValue(byte[] value) {
        this.value = value;
        return true;
    }

    /**
     * The value from offset on as UTF-8 text; null when there is no value there.
     */
    public String getStringValue(int offset) {
        if (value == null || offset > value.length) {
            return null;
        }
        return new String(Arrays.copyOfRange(value, offset, value.length), Charset.forName("UTF-8"));
    }

    public boolean addDescriptor(BluetoothGattDescriptor descriptor) {
        descriptor.characteristic = this;
        return descriptors.add(descriptor);
    }

    public BluetoothGattDescriptor getDescriptor(UUID uuid) {
        for (BluetoothGattDescriptor descriptor : descriptors) {
            if (descriptor.getUuid().equals(uuid)) {
                return descriptor;
            }
        }
        return null;
    }
}
