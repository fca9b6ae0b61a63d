package com.solrerio;

/**
 * Runs one command on the DataManager's client, calling prepare first every time.
 */
public final class ActionRunnable implements Runnable {
    public final DataManager owner;
    public final Command2 item;

    public ActionRunnable(DataManager dataManager, Command2 item) {
        this.owner = dataManager;
        this.item = item;
    }

    @Override
    public final void run() {
        DataManager.getClient(this.owner).prepare();
        DataManager.getClient(this.owner).execute(this.item);
    }
}
