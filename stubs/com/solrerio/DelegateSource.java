package com.solrerio;

/**
 * Stand-in for a wrapper that takes its dependencies, priority and result from a delegate task.
 */
public interface DelegateSource {
    <T extends DependencyHolder<ResultListener2> & PriorityHolder & ResultListener2> T getDelegate();
}
