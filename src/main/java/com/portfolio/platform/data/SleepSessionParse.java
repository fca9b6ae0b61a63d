/*
 * Turns a server sleep session into an MFSleepSession. The constructor takes the real-time fields,
 * then setters add the objectId, the edited times and distribution, and the sleepV2 flag. Both
 * distributions go through the same helper, so each is stored as a string, and a missing array
 * becomes zeros.
 */
package com.portfolio.platform.data;

import com.solrerio.wearables.fsl.sleep.MFSleepSession;
import com.solrerio.wearables.fsl.sleep.SleepDistribution;

import org.joda.time.DateTime;

/**
 * A sleep session as the server returns it: the fields of {@link SleepSessionParseRequest} plus
 * the server's objectId and update time.
 */
public class SleepSessionParse {
    public String objectId;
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
    public String updatedAt;

    /**
     * The stored form of the session.
     */
    public MFSleepSession getMFSleepSessionBySleepSessionParse() {
        // Falls back to the current time when updatedAt is absent, so the stored session always
        // has an update time; a present value is parsed as a Joda DateTime.
        DateTime updated = this.updatedAt != null ? new DateTime(this.updatedAt) : new DateTime();
        MFSleepSession session = new MFSleepSession(this.date, this.timezoneOffset, this.day, this.deviceSerialNumber, this.syncTime,
                this.bookmarkTime, this.normalizedSleepQuality, this.source, this.realStartTime, this.realEndTime, this.realSleepMinutes,
                distribution(this.realSleepStateDistInMinute), this.sleepStates, updated);
        // These fields are not constructor arguments, so they must be set after construction and
        // before the session is returned.
        session.setObjectId(this.objectId);
        session.setEditedStartTime(this.editedStartTime);
        session.setEditedEndTime(this.editedEndTime);
        session.setEditedSleepMinutes(this.editedSleepMinutes);
        session.setEditedSleepStateDistInMinute(distribution(this.editedSleepStateDistInMinute));
        session.setSleepV2(this.sleepV2);
        return session;
    }

    /**
     * Shared conversion: the first three entries become a SleepDistribution string. Null, or fewer
     * than three entries, gives the all-zero distribution, and extra entries are dropped.
     */
    private static String distribution(int[] minutes) {
        return minutes != null && minutes.length >= 3
                ? new SleepDistribution(minutes[0], minutes[1], minutes[2]).getSleepDistribution()
                : new SleepDistribution(0, 0, 0).getSleepDistribution();
    }
}
