// Stand-in for Firebase's EventHandler (Firebase components not served).
package com.solrerio;

/**
 * Receives the events it subscribed to.
 */
public interface OnResultListener<T> {
    void onResult(ResultSink<T> event);
}
