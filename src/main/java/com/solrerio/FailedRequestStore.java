/*
 * A store contract only: a failed request is added, read back by type in age order for retry, and
 * then removed one at a time or all at once.
 */
package com.solrerio;

import com.portfolio.platform.model.PinObject;

import java.util.List;

/**
 * Keeps the requests that failed to reach the server, by type, until they are retried.
 */
public interface FailedRequestStore {
    void addPinObject(PinObject pinObject);

    void removePinObject(PinObject pinObject);

    /**
     * Removes every request of the type.
     */
    void removePinObjects(String type);

    /**
     * The requests of the type, the oldest first.
     */
    List<PinObject> getPinObjects(String type);
}
