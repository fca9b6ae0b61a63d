/*
 * Contract for storing sleep days, goals and sessions. Days and sessions are found by their day
 * text, and a single session by its end time.
 */
package com.solrerio.wearables.fsl.sleep;

import java.util.List;

/**
 * Store of the sleep sessions, the sleep days and the sleep goals.
 */
public interface MFSleepSessionProvider {
    void addSleepDay(MFSleepDay sleepDay);

    void updateSleepDay(MFSleepDay sleepDay);

    /**
     * The sleep day of the date (yyyy-MM-dd), or null.
     */
    MFSleepDay getSleepDay(String date);

    /**
     * The minutes of the goal set last, 0 if none was set.
     */
    int getLastSleepGoal();

    /**
     * The ORMLite implementation replaces any goal already stored under the same date instead of
     * adding a second row.
     */
    void updateDailySleepGoal(MFSleepGoal sleepGoal);

    void addSleepSession(MFSleepSession sleepSession);

    void editSleepSession(MFSleepSession sleepSession);

    void deleteSleepSession(MFSleepSession sleepSession);

    /**
     * The session that ended at the given time (epoch seconds), or null.
     */
    MFSleepSession getSleepSession(long realEndTime);

    /**
     * The sessions of the day (yyyy-MM-dd), earliest first.
     */
    List<MFSleepSession> getSleepSessions(String day);
}
