// Stand-in for Play Services' PendingResult (basement not served; the app names it
// PendingResultCallback): a result that arrives later.
package com.solrerio;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

/**
 * A result to wait for, or to get through a callback once it is set.
 */
public abstract class PendingResultCallback<R extends Result2> {

    /**
     * Told the status of the result once it is set.
     */
    public interface Callback {
        void onStatusReady(Status status);
    }

    public abstract R await();

    public abstract R await(long time, TimeUnit unit);

    public abstract void cancel();

    public abstract boolean isCanceled();

    public abstract void setResultCallback(ResultCallback2<? super R> callback);

    public void addStatusListener(Callback callback) {
        throw new UnsupportedOperationException();
    }
}
