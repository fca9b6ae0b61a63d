// Stand-in for the event bus type of the bus library the app copied (not served); only its
// string form is used.
package com.solrerio;

public interface BusEvent {
}
