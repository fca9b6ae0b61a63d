package com.solrerio;

/**
 * Runs execute while holding the owner's lock, skipping it if the thread was interrupted.
 */
public abstract class LockedTask implements Runnable {
    public final ConnectionManager owner;

    public LockedTask(ConnectionManager client) {
        this.owner = client;
    }

    public abstract void execute();

    @Override
    public void run() {
        ConnectionManager.getLock(this.owner).lock();
        try {
            if (!Thread.interrupted()) {
                execute();
            }
        } catch (RuntimeException e) {
            // Runtime failures go to the owner's failure handler instead of escaping the runnable;
            // the lock is still released.
            ConnectionManager.getFailureHandler(this.owner).onFailure(e);
        } finally {
            ConnectionManager.getLock(this.owner).unlock();
        }
    }

    /**
     * The callbacks argument is ignored.
     */
    public LockedTask(ConnectionManager client, ConnectionCallbacks2 callbacks) {
        this(client);
    }
}
