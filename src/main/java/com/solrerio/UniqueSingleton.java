package com.solrerio;

import com.google.gson.JsonElement;

public final class UniqueSingleton extends JsonElement {
    public static final UniqueSingleton INSTANCE = new UniqueSingleton();

    @Deprecated
    public UniqueSingleton() {
    }

    @Override
    public UniqueSingleton deepCopy() {
        return INSTANCE;
    }

    @Override
    public boolean equals(Object other) {
        // All instances are equal, so extra instances still compare equal to INSTANCE.
        return this == other || (other instanceof UniqueSingleton);
    }

    @Override
    public int hashCode() {
        // All instances share one hash, keeping it consistent with equals.
        return UniqueSingleton.class.hashCode();
    }
}
