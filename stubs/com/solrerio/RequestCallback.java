// Stand-in for what TaskRunnable hands the measurement worker with a command (measurement not
// served).
package com.solrerio;

/**
 * Told when the worker has stored a command.
 */
public interface RequestCallback {
    void onStored(Command2 command);
}
