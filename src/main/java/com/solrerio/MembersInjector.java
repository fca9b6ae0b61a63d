package com.solrerio;

/**
 * Fills the injected fields of an object someone else has built. It is the served
 * {@link dagger.MembersInjector}, so dagger.internal.MembersInjectors works on it.
 */
public interface MembersInjector<T> extends dagger.MembersInjector<T> {
}
