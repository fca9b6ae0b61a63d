package com.solrerio;

public final class DownloadOwner implements BaseClient.ActionListener {
    public final DownloadRegistry.ClientCallback owner;

    public DownloadOwner(DownloadRegistry.ClientCallback clientCallback) {
        this.owner = clientCallback;
    }

    @Override
    public final void onComplete() {
        // Completion runs on the registry's handler, not on the caller's thread.
        DownloadRegistry.getHandler(this.owner.registry).post(new DownloadRunnable(this));
    }
}
