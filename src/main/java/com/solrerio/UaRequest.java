package com.solrerio;

import com.ua.zenvenix.UaException;

/**
 * A cancellable request that resolves a reference to a resource.
 */
public interface UaRequest {
    void cancel();

    Resource execute(ResourceReference<Resource> reference) throws UaException;
}
