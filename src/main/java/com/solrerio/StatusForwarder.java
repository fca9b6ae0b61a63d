package com.solrerio;

/**
 * Passes connection state changes to the registry's handler as message 1, carrying the flag as a
 * Boolean.
 */
public final class StatusForwarder implements StateMonitor.Listener {
    public final DownloadRegistry owner;

    public StatusForwarder(DownloadRegistry owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(boolean connected) {
        DownloadRegistry.getHandler(this.owner).sendMessage(DownloadRegistry.getHandler(this.owner).obtainMessage(1, Boolean.valueOf(connected)));
    }
}
