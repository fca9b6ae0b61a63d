package com.solrerio;

import java.util.Arrays;

/**
 * Passes the first 25 bytes to the base class and keeps the full array.
 */
public final class FixedLengthPacket extends CertificateHash {

    public final byte[] payload;

    public FixedLengthPacket(byte[] certificate) {
        // The base class gets only the first 25 bytes. Input shorter than 25 bytes is zero-padded
        // by copyOfRange.
        super(Arrays.copyOfRange(certificate, 0, 25));
        payload = certificate;
    }

    @Override
    public final byte[] getCertificateBytes() {
        return payload;
    }

}
