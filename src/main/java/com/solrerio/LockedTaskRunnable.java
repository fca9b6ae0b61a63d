package com.solrerio;

public final class LockedTaskRunnable implements Runnable {
    public final LockedTaskHost owner;

    public LockedTaskRunnable(LockedTaskHost owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Lock is taken before processing and always released in finally, even if processing
        // throws.
        LockedTaskHost.getLock(owner).lock();
        try {
            LockedTaskHost.processLocked(owner);
        } finally {
            LockedTaskHost.getLock(owner).unlock();
        }
    }
}
