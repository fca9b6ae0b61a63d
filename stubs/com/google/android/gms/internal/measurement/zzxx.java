// Stand-in for Play Services measurement's copy of the protocol buffer field type (measurement
// not served), under the name the app's copies use; callers use none of its values.
package com.google.android.gms.internal.measurement;

/**
 * The wire type of a field.
 */
public enum zzxx {
}
