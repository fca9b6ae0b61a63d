// Stand-in for the work that PostTaskRunnable hands the measurement core (measurement not
// served).
package com.solrerio;

/**
 * One piece of work run by the measurement core.
 */
public interface Task2 {
    void run(TaskOwner owner);
}
