// Stand-in for the callback type that ScheduledTask2 implements (not in the sources); callers
// use no member of it.
package com.solrerio;

/**
 * Marks a task callback.
 */
public interface TaskCallback {
}
