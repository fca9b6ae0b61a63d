package com.evlaria.ble.obfuscated;

/**
 * Mutable holder whose public value can be read and replaced after construction.
 */
public class ValueHolder<T> {

    public T value;

    public ValueHolder(T value) {
        this.value = value;
    }
}
