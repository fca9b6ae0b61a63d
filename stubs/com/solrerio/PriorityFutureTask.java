package com.solrerio;

import io.fabric.sdk.android.services.concurrency.Priority;

import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * Stand-in for the future the SDK's executor runs: dependencies, priority and result are those
 * of its delegate, the wrapped task itself when it is one, else a DependentTask of its own.
 */
public class PriorityFutureTask<V> extends FutureTask<V> implements DependencyHolder<ResultListener2>, PriorityHolder, ResultListener2, DelegateSource {
    public final Object delegate;

    public PriorityFutureTask(Callable<V> callable) {
        super(callable);
        this.delegate = checkAndInitDelegate(callable);
    }

    public PriorityFutureTask(Runnable runnable, V result) {
        super(runnable, result);
        this.delegate = checkAndInitDelegate(runnable);
    }

    private static Object checkAndInitDelegate(Object task) {
        return DependentTask.isCompatible(task) ? task : new DependentTask();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends DependencyHolder<ResultListener2> & PriorityHolder & ResultListener2> T getDelegate() {
        return (T) delegate;
    }

    @Override
    public int compareTo(Object another) {
        return ((PriorityHolder) getDelegate()).compareTo(another);
    }

    @Override
    public void addDependency(ResultListener2 dependency) {
        ((DependencyHolder<ResultListener2>) getDelegate()).addDependency(dependency);
    }

    @Override
    public Collection<ResultListener2> getDependencies() {
        return ((DependencyHolder<ResultListener2>) getDelegate()).getDependencies();
    }

    @Override
    public boolean areDependenciesMet() {
        return ((DependencyHolder<ResultListener2>) getDelegate()).areDependenciesMet();
    }

    @Override
    public Priority getPriority() {
        return ((PriorityHolder) getDelegate()).getPriority();
    }

    @Override
    public void onResult(boolean finished) {
        ((ResultListener2) getDelegate()).onResult(finished);
    }

    @Override
    public boolean isCompleted() {
        return ((ResultListener2) getDelegate()).isCompleted();
    }

    @Override
    public void onFailure(Throwable throwable) {
        ((ResultListener2) getDelegate()).onFailure(throwable);
    }
}
