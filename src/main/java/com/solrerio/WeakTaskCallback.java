/*
 * Async task that holds its TaskRunner only weakly; when executed it calls handleCallback on the
 * runner if it is still reachable and otherwise does nothing.
 */
package com.solrerio;

import java.lang.ref.WeakReference;

public final class WeakTaskCallback extends AsyncTask2 {
    public WeakReference<TaskRunner> taskRunnerRef;

    public WeakTaskCallback(TaskRunner taskRunner) {
        this.taskRunnerRef = new WeakReference<>(taskRunner);
    }

    @Override // com.solrerio.AsyncTask2
    public final void execute() {
        TaskRunner taskRunner = this.taskRunnerRef.get();
        if (taskRunner != null) {
            TaskRunner.handleCallback(taskRunner);
        }
    }
}
