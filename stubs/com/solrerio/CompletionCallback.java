// Stand-in for Play Services' OnCanceledListener (tasks not served; the app names it
// CompletionCallback).
package com.solrerio;

/**
 * Told when a task was cancelled.
 */
public interface CompletionCallback {
    void onComplete();
}
