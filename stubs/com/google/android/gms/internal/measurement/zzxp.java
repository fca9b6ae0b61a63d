// Stand-in for Play Services measurement's copy of the protocol buffer unpaired-surrogate error
// (measurement not served), under the name the app's copies use.
package com.google.android.gms.internal.measurement;

/**
 * Thrown when a string to encode as UTF-8 holds an unpaired surrogate.
 */
public class zzxp extends IllegalArgumentException {
    public zzxp(int index, int length) {
        super("Unpaired surrogate at index " + index + " of " + length);
    }
}
