package com.solrerio;

import java.util.concurrent.atomic.AtomicReference;

public final class CacheWriteTask implements Runnable {

    public final ServiceHolder owner;
    public final AtomicReference resultRef;
    public final String key;
    public final String tag;
    public final String extra;

    public CacheWriteTask(ServiceHolder owner, AtomicReference resultRef, String key, String tag, String extra) {
        this.owner = owner;
        this.resultRef = resultRef;
        this.key = key;
        this.tag = tag;
        this.extra = extra;
    }

    @Override
    public final void run() {
        this.owner.service.getWorker().fetchInto(this.resultRef, this.key, this.tag, this.extra);
    }
}
