/*
 * Session log created with the setup log type and the given start time.
 */
package com.evlaria.frameworks.buttonservice.log;

/**
 * The log of a setup session.
 */
public class MFSetupLog extends MFLog {
    public MFSetupLog(String serial, long startTimeEpoch) {
        super(serial, LOG_TYPE_SETUP, startTimeEpoch);
    }
}
