package com.solrerio;

public final class CallbackRunner implements Runnable {
    public final Continuation source;

    public CallbackRunner(Continuation pendingTask) {
        this.source = pendingTask;
    }

    @Override
    public final void run() {
        // Clears the target's result before releasing it, so the release never sees a stale
        // result.
        ComponentHelper.setResult(this.source.target, (TaskResult) null);
        ComponentHelper.release(this.source.target);
    }
}
