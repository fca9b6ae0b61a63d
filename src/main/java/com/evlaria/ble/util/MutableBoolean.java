/*
 * Holds a single boolean that a method can set on an object its caller passed in, acting as an
 * output flag.
 */
package com.evlaria.ble.util;

/**
 * A boolean a callee can set for its caller.
 */
public class MutableBoolean {
    private boolean value;

    public MutableBoolean(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }
}
