package com.solrerio;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Events published before dispatchPendingEvents are queued. After it runs, they go straight to
 * subscribers.
 */
public class EventBus implements ComponentHandle, EventPublisher {
    public Queue<ResultSink<?>> pendingEvents;
    public final Executor executor;
    public final Map<Class<?>, ConcurrentHashMap<OnResultListener<Object>, Executor>> subscribersByType
     = new HashMap<Class<?>, ConcurrentHashMap<OnResultListener<Object>, Executor>>();

    public EventBus(Executor executor) {
	pendingEvents = new ArrayDeque<ResultSink<?>>();
	this.executor = executor;
    }

    public void publish(ResultSink<?> event) {
	Preconditions.checkNotNull(event);
	// Checking the queue under the lock means a publish racing with the drain either lands in the
	// queue before it is detached or is delivered directly.
	synchronized (this) {
	    if (pendingEvents != null) {
		pendingEvents.add(event);
		return;
	    }
	}

	// Delivery runs outside the lock, each listener on its own executor. The ConcurrentHashMap
	// entry set tolerates subscribes made during iteration.
	for (final Map.Entry<OnResultListener<Object>, Executor> entry : getSubscribers(event)) {
	    entry.getValue().execute(() -> notifySubscriber(entry, event));
	}
    }

    public final synchronized Set<Map.Entry<OnResultListener<Object>, Executor>> getSubscribers(ResultSink<?> event) {
	// Subscribers are matched on the exact result class only.
	Map map = subscribersByType.get(event.getResultClass());
	if (map == null) {
	    return Collections.<Map.Entry<OnResultListener<Object>, Executor>>emptySet();
	} else {
	    return map.entrySet();
	}
    }

    public static void notifySubscriber(Map.Entry entry, ResultSink resultsink) {
	((OnResultListener)entry.getKey()).onResult(resultsink);
    }

    @Override
    public synchronized <T> void subscribe(Class<T> type, Executor subscriberExecutor,
	    OnResultListener<? super T> listener) {
	Preconditions.checkNotNull(type);
	Preconditions.checkNotNull(listener);
	Preconditions.checkNotNull(subscriberExecutor);
	// Subscribing the same listener again for a type replaces its executor rather than adding a
	// second entry.
	if (!subscribersByType.containsKey(type)) {
	    subscribersByType.put(type, new ConcurrentHashMap());
	}
	((ConcurrentHashMap) (subscribersByType.get(type))).put(listener, subscriberExecutor);
    }

    @Override
    public <T> void subscribe(Class<T> type, OnResultListener<? super T> listener) {
	subscribe(type, executor, listener);
    }

    public final void dispatchPendingEvents() {
	Queue<ResultSink<?>> queue;
	synchronized (this) {
	    // The queue is detached and nulled under the lock, so draining happens once. The replayed
	    // publish calls see no queue and deliver in FIFO order.
	    if (pendingEvents != null) {
		queue = pendingEvents;
		pendingEvents = null;
	    } else {
		queue = null;
	    }
	}

	if (queue != null) {
	    for (ResultSink<?> result : queue) {
		publish(result);
	    }
	}
    }
}
