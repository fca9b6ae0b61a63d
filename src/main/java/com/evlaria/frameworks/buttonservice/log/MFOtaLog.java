/*
 * Session log created with the OTA log type and the given start time.
 */
package com.evlaria.frameworks.buttonservice.log;

/**
 * The log of a ota session.
 */
public class MFOtaLog extends MFLog {
    public MFOtaLog(String serial, long startTimeEpoch) {
        super(serial, LOG_TYPE_OTA, startTimeEpoch);
    }
}
