// Stand-in for a descriptor of Samsung's BLE SDK (not served): a UUID and a value, kept by its
// characteristic.
package com.samsung.android.sdk.bt.gatt;

import java.util.UUID;

public class BluetoothGattDescriptor {
    private final UUID uuid;
    private byte[] value;
    BluetoothGattCharacteristic characteristic;

    public BluetoothGattDescriptor(UUID uuid) {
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

    public BluetoothGattCharacteristic getCharacteristic() {
        return characteristic;
    }
}
