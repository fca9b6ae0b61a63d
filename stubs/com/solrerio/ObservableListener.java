// Stand-in for the reactive helper library's activation listener (not served).
package com.solrerio;

/**
 * Told when an observable gets its first Updatable and when it loses its last one.
 */
public interface ObservableListener {
    void observableActivated(CombinedSource source);

    void observableDeactivated(CombinedSource source);
}
