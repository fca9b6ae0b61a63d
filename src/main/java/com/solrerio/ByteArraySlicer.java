package com.solrerio;

/**
 * Copies an area of an existing byte[] into a new array.
 */


public final class ByteArraySlicer implements ByteSlicer {
    public ByteArraySlicer() {
    }

    @Override
    public final byte[] slice(byte[] bytes, int offset, int length) {
        // The result always has exactly length bytes. A negative length throws at allocation; an
        // offset or length past the source throws in arraycopy.
        byte[] clone = new byte[length];
        System.arraycopy(bytes, offset, clone, 0, length);
        return clone;
    }

    /**
     * The token is ignored.
     */
    public ByteArraySlicer(SlicerToken token) {
        this();
    }
}
