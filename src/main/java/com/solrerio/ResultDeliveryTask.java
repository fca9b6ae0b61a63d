package com.solrerio;

import com.google.android.gms.common.data.DataHolder;

public final class ResultDeliveryTask implements Runnable {
    public final ListenerService.Owner callback;
    public final DataHolder holder;

    public ResultDeliveryTask(ListenerService.Owner owner, DataHolder dataHolder) {
        this.callback = owner;
        this.holder = dataHolder;
    }

    @Override
    public final void run() {
        PathResultBuffer pathResultBuffer = new PathResultBuffer(this.holder);
        // The release call sits in finally, so the buffer is released even when deliverResults
        // throws.
        try {
            this.callback.service.deliverResults(pathResultBuffer);
        } finally {
            pathResultBuffer.release();
        }
    }
}
