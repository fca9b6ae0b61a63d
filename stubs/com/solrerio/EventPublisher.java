// Stand-in for Firebase's event Subscriber (Firebase components not served).
package com.solrerio;

import java.util.concurrent.Executor;

/**
 * Lets listeners subscribe to events of one type.
 */
public interface EventPublisher {
    <T> void subscribe(Class<T> type, Executor executor, OnResultListener<? super T> listener);

    <T> void subscribe(Class<T> type, OnResultListener<? super T> listener);
}
