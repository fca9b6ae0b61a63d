package com.solrerio;

import com.google.android.gms.tasks.RuntimeExecutionException;

public final class ContinuationRunnable implements Runnable {
    public final Continuation continuation;
    public final ContinuationListener owner;

    public ContinuationRunnable(ContinuationListener continuationListener, Continuation continuation) {
        this.owner = continuationListener;
        this.continuation = continuation;
    }

    @Override
    public final void run() {
        // Only failures of the continuation itself are routed to the result task.
        Continuation nextTask;
        try {
            // Runs the owner's continuation on the source task; what it returns is the next task
            // to wait on.
            nextTask = (Continuation) ContinuationListener.getContinuation(this.owner).continueWith(this.continuation);
        } catch (RuntimeExecutionException e) {
            // An execution failure is unwrapped so the result task gets the underlying exception
            // when there is one.
            if (e.getCause() instanceof Exception) {
                ContinuationListener.getResultTask(this.owner).setException((Exception) e.getCause());
            } else {
                ContinuationListener.getResultTask(this.owner).setException(e);
            }
            return;
        } catch (Exception e) {
            ContinuationListener.getResultTask(this.owner).setException(e);
            return;
        }
        // Returning null is treated as failure, so the result task is never left waiting forever.
        if (nextTask == null) {
            this.owner.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        // Success, failure and completion listeners are all attached so the owner hears whichever
        // outcome occurs.
        nextTask.addOnSuccessListener(AppExecutors.workerExecutor, (OnSuccessListener) this.owner);
        nextTask.addOnFailureListener(AppExecutors.workerExecutor, (OnFailureListener) this.owner);
        nextTask.addOnCanceledListener(AppExecutors.workerExecutor, (CompletionCallback) this.owner);
    }
}
