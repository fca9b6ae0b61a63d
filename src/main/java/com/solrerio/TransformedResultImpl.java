/*
 * Receives a result and either submits it to an executor for its transform, hands it straight to
 * the registered callbacks, or turns a failure into a status passed down the chain. Failures go
 * through transform.onFailure into chainedResult when a transform exists, otherwise to the
 * callbacks. State changes happen under lock, and callbacks run only while both the callbacks and
 * the weakly held client are still present. Static accessors expose the client reference,
 * transform and helper to other classes.
 */
package com.solrerio;

import android.util.Log;

import com.google.android.gms.common.api.Status;

import java.lang.ref.WeakReference;

public final class TransformedResultImpl<R extends Result2> extends TransformableResult<R> implements ResultCallback2<R> {
    public ResultTransform<? super R, ? extends Result2> transform;
    public TransformedResultImpl<? extends Result2> chainedResult;
    public volatile ResultCallbacks<? super R> resultCallbacks;
    public Object lock;
    public Status status;
    public WeakReference<GoogleApiClient> apiClientRef;
    public DefaultBaseCommand errorHelper;

    public static WeakReference getApiClientRef(TransformedResultImpl transformedResultImpl) {
        return transformedResultImpl.apiClientRef;
    }

    public static ResultTransform getTransform(TransformedResultImpl transformedResultImpl) {
        return transformedResultImpl.transform;
    }

    public static DefaultBaseCommand getErrorHelper(TransformedResultImpl transformedResultImpl) {
        return transformedResultImpl.errorHelper;
    }

    public static void releaseResult(TransformedResultImpl transformedResultImpl, Result2 result) {
        releaseResource(result);
    }

    @Override // com.solrerio.ResultCallback2
    public final void onResult(R r) {
        synchronized (this.lock) {
            // A failed result is never passed on: its status is propagated and the result itself
            // is released through its Action2 hook.
            if (!r.getStatus().isSuccess()) {
                setFailureStatus(r.getStatus());
                releaseResource(r);
            } else if (this.transform != null) {
                // With a transform set, the successful result is submitted to the shared executor
                // inside a ResultDeliverTask; nothing is delivered directly here.
                ResultExecutors.getExecutor().submit(new ResultDeliverTask(this, r));
            } else if (canDeliver()) {
                this.resultCallbacks.onSuccess(r);
            }
        }
    }

    public final void setFailureStatus(Status failureStatus) {
        synchronized (this.lock) {
            this.status = failureStatus;
            propagateFailure(this.status);
        }
    }

    public final void clearCallback() {
        this.resultCallbacks = null;
    }

    public final void propagateFailure(Status failureStatus) {
        synchronized (this.lock) {
            if (this.transform != null) {
                // onFailure may map the status to another one; a null return fails the
                // precondition check instead of reaching the chained result.
                Status transformedStatus = this.transform.onFailure(failureStatus);
                Preconditions.checkNotNull(transformedStatus, "onFailure must not return null");
                this.chainedResult.setFailureStatus(transformedStatus);
            } else if (canDeliver()) {
                this.resultCallbacks.onFailure(failureStatus);
            }
        }
    }

    /**
     * Both conditions are required: clearing the callbacks or losing the client to garbage
     * collection silently drops delivery rather than raising an error.
     */
    public final boolean canDeliver() {
        boolean deliverable = false;
        GoogleApiClient googleApiClient = this.apiClientRef.get();
        if (!(this.resultCallbacks == null || googleApiClient == null)) {
            deliverable = true;
        }
        return deliverable;
    }

    /**
     * Only Action2 results are released; a RuntimeException from execute is logged as a warning
     * and swallowed, so releasing never throws. The builder capacity 18 equals the length of the
     * "Unable to release " prefix.
     */
    public static void releaseResource(Result2 r) {
        if (r instanceof Action2) {
            try {
                ((Action2) r).execute();
            } catch (RuntimeException e) {
                String valueOf = String.valueOf(r);
                StringBuilder sb = new StringBuilder(valueOf.length() + 18);
                sb.append("Unable to release ");
                sb.append(valueOf);
                Log.w("TransformedResultImpl", sb.toString(), e);
            }
        }
    }
}
