package com.solrerio;

import java.util.concurrent.Callable;

/**
 * Hands one event record and key to the owner's store, once the service is ready.
 */
public final class StoreWriteCallable implements Callable<byte[]> {
    public final DataManager owner;
    public final EventRecord entry;
    public final String key;

    public StoreWriteCallable(DataManager dataManager, EventRecord eventRecord, String key) {
        this.owner = dataManager;
        this.entry = eventRecord;
        this.key = key;
    }

    @Override
    public final byte[] call() throws Exception {
        // The service has to be ready before its store is used.
        DataManager.getService(owner).ensureReady();
        DataManager.getService(owner).getStore().handle(entry, key);
        // The write yields no bytes, so the call completes with a null result.
        return null;
    }
}
