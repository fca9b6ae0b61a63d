package com.solrerio;

import java.util.concurrent.Callable;

public final class RtQueryCallable implements Callable {

    public final String key;
    public final String payload;
    public final DataManager dataManager;
    public final String tag;

    public RtQueryCallable(DataManager dataManager, String key, String tag, String payload) {
        this.dataManager = dataManager;
        this.key = key;
        this.tag = tag;
        this.payload = payload;
    }

    @Override
    public final Object call() throws Exception {
        DataManager.getService(this.dataManager).ensureInitialized();
        return DataManager.getService(this.dataManager).getStore().query(this.key, this.tag, this.payload);
    }
}
