package com.solrerio;

public final class ValueHolder implements ValueProvider {
    public final String value;

    /**
     * Only the key argument is stored and returned as the value.
     */
    public ValueHolder(String jsonValue, String key) {
        this.value = key;
    }

    @Override
    public final String get() {
        return value;
    }
}
