// Stand-in for the measurement task that ExecuteTaskRunnable hands the scheduler (measurement
// not served).
package com.solrerio;

/**
 * Work run by the measurement scheduler once it has started.
 */
public interface TaskEvent {
    void run(DataManager.Engine engine);
}
