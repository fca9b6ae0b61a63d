// Stand-in for a Play Services wearable listener parcel (wearable not served): DataCallback only
// names it as the argument of a callback; nothing reads a member of it.
package com.solrerio;

/**
 * A parcel handed to a DataCallback.
 */
public class EventInfo {
}
