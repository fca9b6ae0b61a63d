/*
 * Session log created with the sync log type and the given start time.
 */
package com.evlaria.frameworks.buttonservice.log;

/**
 * The log of a sync session.
 */
public class MFSyncLog extends MFLog {
    public MFSyncLog(String serial, long startTimeEpoch) {
        super(serial, LOG_TYPE_SYNC, startTimeEpoch);
    }
}
