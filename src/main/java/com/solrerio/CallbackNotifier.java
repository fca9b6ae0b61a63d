/*
 * Runnable that passes its stored continuation to the owner's listener, holding the owner's lock
 * so the null check and the call cannot interleave with other holders of that lock.
 */
package com.solrerio;

public final class CallbackNotifier implements Runnable {
    public final LockedOwner owner;
    public final Continuation result;

    public CallbackNotifier(LockedOwner lockedOwner, Continuation task) {
        this.owner = lockedOwner;
        this.result = task;
    }

    @Override
    public final void run() {
        synchronized (LockedOwner.getLock(this.owner)) {
            if (LockedOwner.getListener(this.owner) != null) {
                LockedOwner.getListener(this.owner).onComplete(this.result);
            }
        }
    }
}
