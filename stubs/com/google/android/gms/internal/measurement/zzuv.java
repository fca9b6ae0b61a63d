// Stand-in for Play Services measurement's copy of the protocol buffer parse error (measurement
// not served), under the name the app's copies use.
package com.google.android.gms.internal.measurement;

import java.io.IOException;

/**
 * Thrown when protocol buffer input is malformed.
 */
public class zzuv extends IOException {
    public zzuv(String message) {
        super(message);
    }

    /**
     * The error for input that is not valid UTF-8.
     */
    public static zzuv zzwx() {
        return new zzuv("Protocol message had invalid UTF-8.");
    }
}
