package com.solrerio;

/**
 * Delivers the task's exception to the failure listener, if one is set when this runs.
 */
public final class ResultCallbackTask implements Runnable {
    public final Continuation task;
    public final FailureCompletionListener completionListener;

    public ResultCallbackTask(FailureCompletionListener completionListener, Continuation task) {
        this.completionListener = completionListener;
        this.task = task;
    }

    @Override
    public final void run() {
        // The null check and the call share one lock, so the listener cannot be cleared between
        // them.
        synchronized (FailureCompletionListener.getLock(this.completionListener)) {
            if (FailureCompletionListener.getFailureListener(this.completionListener) != null) {
                FailureCompletionListener.getFailureListener(this.completionListener).onFailure(this.task.getException());
            }
        }
    }
}
