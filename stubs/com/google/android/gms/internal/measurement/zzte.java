// Stand-in for Play Services measurement's copy of the protocol buffer ByteString (measurement
// not served), under the name the app's copies use: an immutable sequence of bytes.
package com.google.android.gms.internal.measurement;

import com.solrerio.ByteIterator;

import java.util.NoSuchElementException;

/**
 * Immutable bytes, iterated byte by byte.
 */
public class zzte implements Iterable<Byte> {
    public final byte[] bytes;

    public zzte(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    /**
     * The byte at the index.
     */
    public byte zzam(int index) {
        return this.bytes[index];
    }

    public int size() {
        return this.bytes.length;
    }

    /**
     * The byte as an unsigned value, 0 to 255.
     */
    public static int zzb(byte value) {
        return value & 0xFF;
    }

    @Override
    public ByteIterator iterator() {
        return new ByteIterator() {
            public int position;

            @Override
            public boolean hasNext() {
                return this.position < zzte.this.bytes.length;
            }

            @Override
            public byte nextByte() {
                if (this.position >= zzte.this.bytes.length) {
                    throw new NoSuchElementException();
                }
                return zzte.this.bytes[this.position++];
            }

            @Override
            public Byte next() {
                return nextByte();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }
}
