/*
 * Converts a server sleep-day record into an MFSleepDay. Along the way it packs the three minute
 * counts through SleepDistribution into their stored string form.
 */
package com.portfolio.platform.data;

import com.solrerio.wearables.fsl.sleep.MFSleepDay;
import com.solrerio.wearables.fsl.sleep.SleepDistribution;

import org.joda.time.DateTime;

/**
 * A sleep day as the server returns it: the fields of {@link SleepDayParseRequest} plus the
 * server's update time.
 */
public class SleepDayParse {
    public String date;
    public int timezoneOffset;
    public int goalMinutes;
    public int sleepMinutes;
    public int[] sleepStateDistInMinute;
    public String updatedAt;

    /**
     * The stored form of the day, or null when the server sent no date. The distribution is
     * awake, light, deep minutes.
     */
    public MFSleepDay getMFSleepBySleepDayParse() {
        if (this.date == null) {
            return null;
        }
        int[] dist = this.sleepStateDistInMinute;
        // An absent array, or one with fewer than 3 entries, is stored as all zeros rather than
        // failing; entries past the third are ignored.
        String distribution = dist != null && dist.length >= 3
                ? new SleepDistribution(dist[0], dist[1], dist[2]).getSleepDistribution()
                : new SleepDistribution(0, 0, 0).getSleepDistribution();
        // Without a server update time the current time is used; a present string is parsed by
        // Joda's DateTime constructor, which throws on text it cannot parse.
        DateTime updated = this.updatedAt != null ? new DateTime(this.updatedAt) : new DateTime();
        return new MFSleepDay(this.date, this.timezoneOffset, this.goalMinutes, this.sleepMinutes, distribution, updated);
    }
}
