// Stand-in for a byte-copy contract of a library the app copied (not served).
package com.solrerio;

public interface ByteSlicer {
    /**
     * A copy of length bytes of bytes, from offset.
     */
    byte[] slice(byte[] bytes, int offset, int length);
}
