package com.solrerio;

/**
 * producer side of one Task; getTask always returns the same instance, and the try methods report
 * success as a boolean
 */
public class TaskCompletionHelper<TResult> {
    public final TaskImpl<TResult> task = new TaskImpl<>();

    public void setException(Exception exc) {
        this.task.setException(exc);
    }

    public boolean trySetException(Exception exc) {
        return this.task.trySetException(exc);
    }

    public Continuation<TResult> getTask() {
        return this.task;
    }

    public void setResult(TResult result) {
        this.task.setResult(result);
    }

    public boolean trySetResult(TResult result) {
        return this.task.trySetResult(result);
    }
}
