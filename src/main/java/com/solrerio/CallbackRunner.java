package com.solrerio;

public final class CallbackRunner implements Runnable {
    public final MeasurementServiceConnection source;

    public CallbackRunner(MeasurementServiceConnection pendingTask) {
        this.source = pendingTask;
    }

    @Override
    public final void run() {
        // Clears the target's result before releasing it, so the release never sees a stale
        // result.
        ComponentHelper.setResult(this.source.helper, (TaskResult) null);
        ComponentHelper.release(this.source.helper);
    }
}
