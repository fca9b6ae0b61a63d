package com.solrerio;

public final class SuccessNotifier implements Runnable {
    public final OnSuccessCompletion owner;
    public final Continuation result;

    public SuccessNotifier(OnSuccessCompletion owner, Continuation task) {
        this.owner = owner;
        this.result = task;
    }

    @Override
    public final void run() {
        // The null check and the call run under the owner's lock, so the same listener is checked
        // and invoked. With no listener, nothing happens.
        synchronized (OnSuccessCompletion.getLock(this.owner)) {
            if (OnSuccessCompletion.getListener(this.owner) != null) {
                OnSuccessCompletion.getListener(this.owner).onSuccess(this.result.getResult());
            }
        }
    }
}
