package com.solrerio;

public final class ResultDeliveryRunnable implements Runnable {
    public final ApiResult result;
    public final ResultDispatcher.Owner owner;

    public ResultDeliveryRunnable(ResultDispatcher.Owner owner, ApiResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        this.owner.dispatcher.deliver(this.result);
    }
}
