package com.solrerio;

import java.util.Collection;

/**
 * Stand-in for a task that waits on others: it may run once all its dependencies are met.
 */
public interface DependencyHolder<T> {
    void addDependency(T dependency);

    Collection<T> getDependencies();

    boolean areDependenciesMet();
}
