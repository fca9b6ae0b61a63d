package com.solrerio;

import com.google.android.gms.internal.measurement.zzte;

/**
 * Exposes a zzte as a ByteSequence. Both reads delegate to the wrapped zzte.
 */
public final class ByteStringWrapper implements ByteSequence {
    public final zzte byteString;

    public ByteStringWrapper(zzte byteString) {
        this.byteString = byteString;
    }

    @Override
    public final byte byteAt(int index) {
        return this.byteString.zzam(index);
    }

    @Override
    public final int size() {
        return this.byteString.size();
    }
}
