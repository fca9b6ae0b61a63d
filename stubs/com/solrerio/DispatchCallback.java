// Stand-in for the callback DispatchTask2 passes with its items (not in the sources); callers
// use no member of it.
package com.solrerio;

/**
 * Told about dispatched items.
 */
public interface DispatchCallback {
}
