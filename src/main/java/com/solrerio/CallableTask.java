package com.solrerio;

import java.util.concurrent.Callable;

/**
 * A dependent task that also yields a result through call().
 */
public abstract class CallableTask<V> extends DependentTask implements Callable<V> {
}
