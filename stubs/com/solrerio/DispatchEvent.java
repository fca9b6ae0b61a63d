// Stand-in for the event DispatchTask hands on (not in the sources): its data.
package com.solrerio;

/**
 * One event and its data.
 */
public final class DispatchEvent {
    public final Object data;

    public DispatchEvent(Object data) {
        this.data = data;
    }
}
