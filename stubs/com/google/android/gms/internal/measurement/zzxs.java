// Stand-in for Play Services measurement's copy of the protocol buffer Java value type
// (measurement not served), under the name the app's copies use; callers use none of its values.
package com.google.android.gms.internal.measurement;

/**
 * The Java type of a field's values.
 */
public enum zzxs {
}
