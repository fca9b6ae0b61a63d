package com.evlaria.ble.obfuscated;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Wraps one GATT service so its characteristics can be listed and looked up by UUID string as
 * RequestContract items.
 */
@TargetApi(18)
public class GattServiceWrapper implements ItemStore {

    // Instance cache. This makes sure that we return the same instance every time
    public static HashMap<BluetoothGattService, GattServiceWrapper> instanceCache = new HashMap<BluetoothGattService, GattServiceWrapper>();
    public BluetoothGattService service;

    public GattServiceWrapper(BluetoothGattService service) {
        this.service = service;
    }

    /**
     *      Returns the cached GattServiceWrapper instance if it has been generated before. Otherwise wraps
     *          the supplied BluetoothGattService with a GattServiceWrapper, stores it, and returns it.
     */
    public static GattServiceWrapper getInstance(BluetoothGattService service) {
        // Keyed by the service object; nothing here removes entries, so each cached service stays
        // referenced.
        GattServiceWrapper instance = instanceCache.get(service);
        if (instance == null) {
            instance = new GattServiceWrapper(service);
            instanceCache.put(service, instance);
        }
        return instance;
    }

    @Override
    public List<RequestContract> getItems() {
        // A new list is built on every call, in the service's characteristic order.
        List<BluetoothGattCharacteristic> chars = service.getCharacteristics();
        List<RequestContract> wrappedChars = new ArrayList<RequestContract>();
        for (BluetoothGattCharacteristic characteristic : chars) {
            wrappedChars.add(GattCharacteristicWrapper.wrap(characteristic));
        }
        return wrappedChars;
    }

    @Override
    public boolean equals(Object obj) {
        // Only an exact class match counts, so subclasses never compare equal; equality follows
        // the wrapped service.
        if (GattServiceWrapper.class.equals(obj.getClass())) {
            GattServiceWrapper other = (GattServiceWrapper) obj;
            if (this.service.equals(other.service)) {
                return true;
            }
        }
        return false;
    }

    // Returns the string representation of the service UUID
    @Override
    public String getName() {
        return service.getUuid().toString();
    }

    // Returns the wrapped characteristic found within the service, or null if there is none
    @Override
    public RequestContract findItem(String uuid) {
        // A malformed UUID string makes UUID.fromString throw IllegalArgumentException; null is
        // returned only when the service lacks that characteristic.
        UUID charUUID = UUID.fromString(uuid);
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(charUUID);
        if (characteristic == null) {
            return null;
        }
        return GattCharacteristicWrapper.wrap(characteristic);
    }

}
