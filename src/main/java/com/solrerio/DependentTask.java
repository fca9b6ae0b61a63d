package com.solrerio;

import io.fabric.sdk.android.services.concurrency.Priority;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Task that counts as completed only after onResult(true). Its dependencies are only ever added
 * and never removed.
 */
public class DependentTask implements DependencyHolder<ResultListener2>, PriorityHolder, ResultListener2 {
    public final List<ResultListener2> dependencies = new ArrayList();
    public final AtomicReference<Throwable> error = new AtomicReference(null);
    public final AtomicBoolean finished = new AtomicBoolean(false);

    @Override
    public boolean areDependenciesMet() {
        for (ResultListener2 dependency : getDependencies()) {
            if (!dependency.isCompleted()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public synchronized Collection<ResultListener2> getDependencies() {
        // Read-only view of the live list, so a later addDependency shows up in it and iteration
        // is not synchronized.
        return Collections.unmodifiableCollection(this.dependencies);
    }

    @Override
    public int compareTo(Object other) {
        return Priority.compareTo(this, other);
    }

    @Override
    public Priority getPriority() {
        return Priority.NORMAL;
    }

    @Override
    public synchronized void addDependency(ResultListener2 dependency) {
        this.dependencies.add(dependency);
    }

    // True only if the object implements all three task interfaces.
    public static boolean isCompatible(Object candidate) {
        try {
            DependencyHolder holder = (DependencyHolder) candidate;
            ResultListener2 listener = (ResultListener2) candidate;
            PriorityHolder prioritized = (PriorityHolder) candidate;
            if (holder != null && listener != null && prioritized != null) {
                return true;
            }
            return false;
        } catch (ClassCastException unused) {
            return false;
        }
    }

    @Override
    public synchronized void onResult(boolean finished) {
        // onResult(false) resets completion back to false.
        this.finished.set(finished);
    }

    @Override
    public boolean isCompleted() {
        return this.finished.get();
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Only the latest failure is kept, and a failure does not mark the task completed.
        this.error.set(throwable);
    }
}
