package com.solrerio;

/**
 * Starts the API call registered under the owner's key.
 */
public final class DownloadRunnable implements Runnable {
    public final DownloadOwner owner;

    public DownloadRunnable(DownloadOwner downloadOwner) {
        this.owner = downloadOwner;
    }

    @Override
    public final void run() {
        ApiCallInfo.instance.get(this.owner.owner.key).start();
    }
}
