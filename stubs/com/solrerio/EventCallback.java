// Stand-in for the event callback DispatchTask runs (not in the sources).
package com.solrerio;

/**
 * Receives the data of one event.
 */
public interface EventCallback {
    void onEvent(Object data);
}
