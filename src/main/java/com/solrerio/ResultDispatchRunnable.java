package com.solrerio;

/**
 * Passes one fixed result to the callback when run, for posting to another thread or queue.
 */
public final class ResultDispatchRunnable implements Runnable {
    public final DownloadRegistry.Callback callback;
    public final ApiException2 result;

    public ResultDispatchRunnable(DownloadRegistry.Callback callback, ApiException2 serviceRequest) {
        this.callback = callback;
        this.result = serviceRequest;
    }

    @Override
    public final void run() {
        this.callback.onResult(this.result);
    }
}
