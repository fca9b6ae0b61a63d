package com.solrerio;

import com.ua.zenvenix.UaException;

/**
 * Syncs one string-keyed resource; failures surface as UaException.
 */
public interface UaSyncClient {
    SyncResult sync(Resource<StringKeyed> resource) throws UaException;

    void setListener(SyncListener listener);
}
