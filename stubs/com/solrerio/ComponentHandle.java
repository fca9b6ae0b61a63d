// Stand-in for Firebase's event Publisher type (Firebase components not served): the type under
// which the runtime's event bus is handed to components that publish events.
package com.solrerio;

/**
 * Marks the event bus as a publisher.
 */
public interface ComponentHandle {
}
