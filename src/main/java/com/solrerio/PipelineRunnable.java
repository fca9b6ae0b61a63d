package com.solrerio;

/**
 * Prepares one event with the app metadata, then readies the client before sending it.
 */
public final class PipelineRunnable implements Runnable {
    public final DataManager dataManager;
    public final EventRecord eventRecord;
    public final AppInfoParcel appMetadata;

    public PipelineRunnable(DataManager dataManager, EventRecord eventRecord, AppInfoParcel appMetadata) {
        this.dataManager = dataManager;
        this.eventRecord = eventRecord;
        this.appMetadata = appMetadata;
    }

    @Override
    public final void run() {
        EventRecord event = this.dataManager.prepareEvent(this.eventRecord, this.appMetadata);
        // The client must be prepared before each send.
        DataManager.getClient(this.dataManager).prepare();
        DataManager.getClient(this.dataManager).sendEvent(event, this.appMetadata);
    }
}
