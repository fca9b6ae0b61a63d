package com.solrerio;

public class ValuePair {
    /**
     * Accepts any two objects, including null.
     */
    public ValuePair(Object first, Object second) {
    }
}
