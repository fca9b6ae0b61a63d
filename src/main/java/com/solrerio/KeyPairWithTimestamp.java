package com.solrerio;

import android.util.Base64;

import java.security.KeyPair;

/**
 * keyPair must not be null, because every method except timestampOf dereferences it.
 */
public final class KeyPairWithTimestamp {
    public final KeyPair keyPair;
    public final long timestamp;

    public KeyPairWithTimestamp(KeyPair keyPair, long timestamp) {
        this.keyPair = keyPair;
        this.timestamp = timestamp;
    }

    public final KeyPair getKeyPair() {
        return this.keyPair;
    }

    public final String getPublicKeyBase64() {
        // The output is URL-safe, with no
        // '=' padding and no line breaks.
        return Base64.encodeToString(this.keyPair.getPublic().getEncoded(), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
    }

    public final String getPrivateKeyBase64() {
        return Base64.encodeToString(this.keyPair.getPrivate().getEncoded(), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof KeyPairWithTimestamp)) {
            return false;
        }
        KeyPairWithTimestamp keyPairWithTimestamp = (KeyPairWithTimestamp) other;
        // Identical keys with different timestamps are not equal. hashCode uses the same three
        // fields, so the two stay consistent.
        return this.timestamp == keyPairWithTimestamp.timestamp && this.keyPair.getPublic().equals(keyPairWithTimestamp.keyPair.getPublic()) && this.keyPair.getPrivate().equals(keyPairWithTimestamp.keyPair.getPrivate());
    }

    @Override
    public final int hashCode() {
        return ObjectUtils.hashAll(this.keyPair.getPublic(), this.keyPair.getPrivate(), Long.valueOf(this.timestamp));
    }

    public static String publicKeyOf(KeyPairWithTimestamp pair) {
        return pair.getPublicKeyBase64();
    }

    public static String privateKeyOf(KeyPairWithTimestamp pair) {
        return pair.getPrivateKeyBase64();
    }

    public static long timestampOf(KeyPairWithTimestamp pair) {
        return pair.timestamp;
    }
}
