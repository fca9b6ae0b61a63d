package com.solrerio;

import com.ua.zenvenix.UaException;

import java.util.concurrent.Future;

/**
 * Results are delivered only while not cancelled; the cancelled flag is never set here.
 */
public abstract class CancelableUaCallback<T> implements Cancellable {
    public boolean cancelled;

    public CancelableUaCallback() {
        this.cancelled = false;
    }

    /**
     * Synchronized with notifyResult so a cancel check and a delivery never interleave.
     */
    public synchronized void cancelFuture(Future<?> future) {
        if (this.cancelled) {
            future.cancel(true);
        }
    }

    public abstract void onResult(T t, UaException uaException);

    public synchronized void notifyResult(T t, UaException uaException) {
        if (!this.cancelled) {
            onResult(t, uaException);
        }
    }
}
