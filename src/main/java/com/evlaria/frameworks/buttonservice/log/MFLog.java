/*
 * Base session log; each subclass fixes logType to one of the constants below.
 */
package com.evlaria.frameworks.buttonservice.log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The log of one session with a device: which device, what kind of session and when it started.
 */
public class MFLog {
    public static final int LOG_TYPE_SYNC = 1;
    public static final int LOG_TYPE_OTA = 2;
    public static final int LOG_TYPE_SETUP = 3;

    public String serial;
    public int logType;
    public long startTimeEpoch;
    public String startTime;

    public MFLog(String serial, int logType, long startTimeEpoch) {
        this.serial = serial;
        this.logType = logType;
        this.startTimeEpoch = startTimeEpoch;
        // Formatted once, in the default time zone, with Locale.US for plain ASCII digits; later
        // changes to startTimeEpoch do not update it. Example: 0 in UTC gives 1970-01-01 00:00:00.
        this.startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(startTimeEpoch));
    }

    public String getSerial() {
        return serial;
    }

    public int getLogType() {
        return logType;
    }

    public long getStartTimeEpoch() {
        return startTimeEpoch;
    }

    public String getStartTime() {
        return startTime;
    }
}
