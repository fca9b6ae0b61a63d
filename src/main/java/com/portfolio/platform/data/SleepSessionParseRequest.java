/*
 * Builds the upload body from a stored MFSleepSession by copying each field one to one. The only
 * transformation is on the two distributions, which are stored as strings and are parsed back into
 * int arrays with SleepDistribution. This is the reverse of the conversion in SleepSessionParse,
 * which has the same fields plus objectId and updatedAt, so neither of those two is sent.
 */
package com.portfolio.platform.data;

import com.solrerio.wearables.fsl.sleep.MFSleepSession;
import com.solrerio.wearables.fsl.sleep.SleepDistribution;

/**
 * Flattened copy of a sleep session as it is sent to the server, with the state distributions
 * turned into int arrays (awake, light, deep minutes).
 */
public class SleepSessionParseRequest {
    public long date;
    public int timezoneOffset;
    public String day;
    public String deviceSerialNumber;
    public int syncTime;
    public int bookmarkTime;
    public double normalizedSleepQuality;
    public int source;
    public int realStartTime;
    public int realEndTime;
    public int realSleepMinutes;
    public int[] realSleepStateDistInMinute;
    public int editedStartTime;
    public int editedEndTime;
    public int editedSleepMinutes;
    public int[] editedSleepStateDistInMinute;
    public String sleepStates;
    public boolean sleepV2;

    /**
     * session must be non-null, since its getters are called without any check.
     */
    public SleepSessionParseRequest(MFSleepSession session) {
        this.date = session.getDate();
        this.timezoneOffset = session.getTimezoneOffset();
        this.day = session.getDay();
        this.deviceSerialNumber = session.getDeviceSerialNumber();
        this.syncTime = session.getSyncTime();
        this.bookmarkTime = session.getBookmarkTime();
        this.normalizedSleepQuality = session.getNormalizedSleepQuality();
        this.source = session.getSource();
        this.realStartTime = session.getRealStartTime();
        this.realEndTime = session.getRealEndTime();
        this.realSleepMinutes = session.getRealSleepMinutes();
        // The stored string is parsed back into counts first, then getArrayDistribution turns them
        // into the array shape that SleepSessionParse reads from the server.
        this.realSleepStateDistInMinute = SleepDistribution.getSleepDistributionByString(session.getRealSleepStateDistInMinute()).getArrayDistribution();
        this.editedStartTime = session.getEditedStartTime();
        this.editedEndTime = session.getEditedEndTime();
        this.editedSleepMinutes = session.getEditedSleepMinutes();
        // The same conversion is applied to the edited distribution, which is kept separate from
        // the real one.
        this.editedSleepStateDistInMinute = SleepDistribution.getSleepDistributionByString(session.getEditedSleepStateDistInMinute()).getArrayDistribution();
        this.sleepStates = session.getSleepStates();
        this.sleepV2 = session.isSleepV2();
    }
}
