package com.solrerio;

import com.ua.zenvenix.UaException;

/**
 * Entity store with a local store and a save operation.
 */
public interface UaEntityStore {
    UaStore getLocalStore();

    UaRequest2 save(UaRequest2 uaRequest2) throws UaException;
}
