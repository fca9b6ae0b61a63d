// Stand-in for Firebase's Event (Firebase components not served): a payload and its type.
package com.solrerio;

/**
 * One event on the event bus.
 */
public class ResultSink<T> {
    public final Class<T> resultClass;
    public final T payload;

    public ResultSink(Class<T> resultClass, T payload) {
        this.resultClass = resultClass;
        this.payload = payload;
    }

    public Class<T> getResultClass() {
        return this.resultClass;
    }

    public T getPayload() {
        return this.payload;
    }

    @Override
    public String toString() {
        return String.format("Event{type: %s, payload: %s}", this.resultClass, this.payload);
    }
}
