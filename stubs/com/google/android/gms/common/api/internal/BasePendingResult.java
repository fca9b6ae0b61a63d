// Stand-in for Play Services' BasePendingResult (basement not served): a PendingResult completed
// by setResult; listeners and waiters get the result once it is set.
package com.google.android.gms.common.api.internal;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Status;
import com.solrerio.GoogleApiClient;
import com.solrerio.PendingResultCallback;
import com.solrerio.PendingResultCallback2;
import com.solrerio.Result2;
import com.solrerio.ResultCallback2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Set once; a cancelled or timed-out wait gets the failed result a(Status) makes for that status.
 */
public abstract class BasePendingResult<R extends Result2> extends PendingResultCallback<R> {
    public final Object lock = new Object();
    public final CountDownLatch latch = new CountDownLatch(1);
    public final List<Callback> statusListeners = new ArrayList<Callback>();
    public final Handler handler;
    public ResultCallback2<? super R> resultCallback;
    public PendingResultCallback2 consumedListener;
    public R result;
    public Status finalStatus;
    public boolean consumed;
    public boolean canceled;

    public BasePendingResult() {
        this(Looper.getMainLooper());
    }

    public BasePendingResult(Looper looper) {
        this.handler = new Handler(looper);
    }

    public BasePendingResult(GoogleApiClient client) {
        // The client argument is ignored and callbacks always go to the main looper; Play Services
        // uses the client's looper when one is given.
        this(Looper.getMainLooper());
    }

    /**
     * The result for a call that failed with this status.
     */
    public abstract R a(Status status);

    public final boolean isReady() {
        return latch.getCount() == 0;
    }

    public final void setResult(R value) {
        synchronized (lock) {
            // A second result is dropped silently here; Play Services throws IllegalStateException
            // for it, dropping it quietly only after a cancel.
            if (isReady() || canceled) {
                return;
            }
            result = value;
            latch.countDown();
            Status status = value.getStatus();
            finalStatus = status;
            for (Callback listener : statusListeners) {
                listener.onStatusReady(status);
            }
            statusListeners.clear();
            if (resultCallback != null) {
                deliver(resultCallback);
            }
        }
    }

    /** Sets the result. */
    @SuppressWarnings("unchecked")
    public final void a(Result2 value) {
        setResult((R) value);
    }

    /** Sets who is told when the result is taken. */
    public final void a(PendingResultCallback2 listener) {
        this.consumedListener = listener;
    }

    /** Cancels. */
    public final void a() {
        cancel();
    }

    private void deliver(final ResultCallback2<? super R> callback) {
        final R value = take();
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(value);
            }
        });
    }

    private R take() {
        synchronized (lock) {
            if (consumed) {
                throw new IllegalStateException("Result has already been consumed.");
            }
            consumed = true;
            R value = result;
            result = null;
            resultCallback = null;
            if (consumedListener != null) {
                consumedListener.onPendingResult(this);
            }
            return value;
        }
    }

    @Override
    public final R await() {
        // No check against waiting on the main thread here, unlike Play Services, which throws for
        // that.
        try {
            latch.await();
        } catch (InterruptedException e) {
            setResult(a(new Status(14)));
        }
        return take();
    }

    @Override
    public final R await(long time, TimeUnit unit) {
        try {
            if (!latch.await(time, unit)) {
                setResult(a(new Status(15)));
            }
        } catch (InterruptedException e) {
            setResult(a(new Status(14)));
        }
        return take();
    }

    @Override
    public void cancel() {
        synchronized (lock) {
            if (canceled || consumed) {
                return;
            }
            setResult(a(Status.i));
            canceled = true;
        }
    }

    @Override
    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    @Override
    public final void setResultCallback(ResultCallback2<? super R> callback) {
        synchronized (lock) {
            if (callback == null) {
                resultCallback = null;
                return;
            }
            if (isReady()) {
                deliver(callback);
            } else {
                resultCallback = callback;
            }
        }
    }

    @Override
    public final void addStatusListener(Callback listener) {
        synchronized (lock) {
            if (isReady()) {
                listener.onStatusReady(finalStatus);
            } else {
                statusListeners.add(listener);
            }
        }
    }
}
