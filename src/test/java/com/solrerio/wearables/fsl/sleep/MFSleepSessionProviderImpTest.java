/*
 * Exercises MFSleepSessionProviderImp: a sleep day keyed by date with its distribution string, the
 * latest daily sleep goal, and a session that is added, edited, listed by date, found by a number
 * and deleted.
 */
package com.solrerio.wearables.fsl.sleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MFSleepSessionProviderImpTest {
    private MFSleepSessionProviderImp provider;

    @Before
    public void setUp() {
        provider = new MFSleepSessionProviderImp(RuntimeEnvironment.getApplication(), "u1_sleep.db");
    }

    @Test
    public void sleepDayGoalAndSessionsReadBack() {
        // On an empty store there is no day, and the goal is 0.
        assertNull(provider.getSleepDay("2026-12-01"));
        assertEquals(0, provider.getLastSleepGoal());

        // The distribution is packed into a string and parsed back after storage; its value of 100
        // reads back as deep.
        provider.addSleepDay(new MFSleepDay("2026-12-01", 3600, 480, 420, new SleepDistribution(20, 300, 100).getSleepDistribution(),
                new DateTime(1000L)));
        MFSleepDay day = provider.getSleepDay("2026-12-01");
        assertEquals(420, day.getSleepMinutes());
        assertEquals(1000L, day.getUpdatedAt().getMillis());
        assertEquals(100, SleepDistribution.getSleepDistributionByString(day.getSleepStateDistInMinute()).getDeep());

        // The goal saved for the later date, 500, is the one returned as the last goal.
        provider.updateDailySleepGoal(new MFSleepGoal("2026-12-01", 450, 3600));
        provider.updateDailySleepGoal(new MFSleepGoal("2026-12-02", 500, 3600));
        assertEquals(500, provider.getLastSleepGoal());

        MFSleepSession session = new MFSleepSession(1000L, 3600, "2026-12-01", "W1", 10, 10, 80.0, 0, 100, 400, 300, "[0,200,100]", "", new DateTime(2000L));
        provider.addSleepSession(session);
        session.setEditedSleepMinutes(280);
        // Editing updates the stored session rather than adding one, so a single session with 280
        // edited minutes remains.
        provider.editSleepSession(session);
        assertEquals(1, provider.getSleepSessions("2026-12-01").size());
        // 400 is one of the values given to the session's constructor, and 999 matches no session.
        assertEquals(280, provider.getSleepSession(400).getEditedSleepMinutes());
        assertNull(provider.getSleepSession(999));

        provider.deleteSleepSession(session);
        assertEquals(0, provider.getSleepSessions("2026-12-01").size());
    }
}
