package com.solrerio;

import android.os.AsyncTask;
import io.fabric.sdk.android.services.concurrency.Priority;

import java.util.Collection;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * AsyncTask that may wait on other tasks and carries a priority; dependency and result calls are
 * all delegated to dependencyHolder.
 */
public abstract class DependentAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> implements DependencyHolder<ResultListener2>, PriorityHolder, ResultListener2, DelegateSource {
    public final DependentTask dependencyHolder = new DependentTask();

    /**
     * Wraps each runnable in a PriorityFutureTask that reports this task as its delegate, so a
     * priority-aware executor can see its dependencies and priority.
     */
    public static class TaskExecutor<Result> implements Executor {
        public final Executor executor;
        public final DependentAsyncTask task;

        public TaskExecutor(Executor executor, DependentAsyncTask task) {
            this.executor = executor;
            this.task = task;
        }

        @Override
        public void execute(final Runnable runnable) {
            this.executor.execute(new PriorityFutureTask<Result>(runnable, null) {
                @Override
                public <T extends DependencyHolder<ResultListener2> & PriorityHolder & ResultListener2> T getDelegate() {
                    return (T) TaskExecutor.this.task;
                }
            });
        }
    }

    @Override
    public boolean areDependenciesMet() {
        return ((DependencyHolder) getDependencyHolder()).areDependenciesMet();
    }

    @Override
    public Collection<ResultListener2> getDependencies() {
        return ((DependencyHolder) getDependencyHolder()).getDependencies();
    }

    @Override
    public int compareTo(Object o) {
        return Priority.compareTo(this, o);
    }

    public <T extends DependencyHolder<ResultListener2> & PriorityHolder & ResultListener2> T getDependencyHolder() {
        return (T) this.dependencyHolder;
    }

    /**
     * Must be used instead of plain execution so the runnable is wrapped by TaskExecutor.
     */
    public final void executeOn(ExecutorService executor, Params... params) {
        super.executeOnExecutor(new TaskExecutor(executor, this), params);
    }

    @Override
    public void addDependency(ResultListener2 resultListener) {
        // Dependencies can only be added while the task is PENDING; once running, a new one would
        // never be waited on.
        if (getStatus() != Status.PENDING) {
            throw new IllegalStateException("Must not add Dependency after task is running");
        }
        ((DependencyHolder) getDependencyHolder()).addDependency(resultListener);
    }

    @Override
    public void onResult(boolean result) {
        ((ResultListener2) getDependencyHolder()).onResult(result);
    }

    @Override
    public boolean isCompleted() {
        return ((ResultListener2) getDependencyHolder()).isCompleted();
    }

    @Override
    public void onFailure(Throwable throwable) {
        ((ResultListener2) getDependencyHolder()).onFailure(throwable);
    }
}
