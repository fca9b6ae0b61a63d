// Stand-in for the permissions helper library's host-holding base (not served).
package com.solrerio;

/**
 * Keeps the Activity or Fragment that permission requests are made from.
 */
public abstract class HostHelper<T> {
    public final T host;

    public HostHelper(T host) {
        this.host = host;
    }
}
