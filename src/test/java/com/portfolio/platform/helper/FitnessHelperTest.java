/*
 * Exercises FitnessHelper through its singleton, with fitness data saved into the AppDataProvider
 * stores that the @After hook clears. The helpers build data relative to now: daysAgo keeps the
 * current time of day, saveDay stores one day's step total, and sample makes a one-minute raw
 * sample. Goals are recorded with getDailyGoal and read back per day by getStepGoal and the streak
 * checks.
 */
package com.portfolio.platform.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.portfolio.platform.enums.LastUpdatedType;
import com.solrerio.AppDataProvider;
import com.solrerio.wearables.fsl.fitness.SampleDay;
import com.solrerio.wearables.fsl.fitness.SampleRaw;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The goal of a day, the streak celebrations, the day's samples and whether the activity screens
 * have seen the newest data.
 */
@RunWith(RobolectricTestRunner.class)
public class FitnessHelperTest {

    /** The stores live in a singleton; each test starts with its own databases. */
    @After
    public void closeStores() {
        AppDataProvider.getInstance().clearProviders();
    }

    private static Calendar daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -days);
        return calendar;
    }

    private static void saveDay(Calendar day, double steps) {
        // Calendar months start at 0, so one is added to pass the calendar month number.
        FitnessHelper.getInstance().saveSampleDay(new SampleDay(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
                day.get(Calendar.DAY_OF_MONTH), "UTC", 0, steps, 0d, 0d));
    }

    private static SampleRaw sample(Date start, double steps) {
        SampleRaw sample = new SampleRaw();
        sample.setStartTime(start);
        // Adding 60000 ms makes each sample span exactly one minute.
        sample.setEndTime(new Date(start.getTime() + 60000));
        sample.setSteps(steps);
        return sample;
    }

    @Test
    public void goalOfADayIsTheLastOneSetOnOrBeforeIt() {
        FitnessHelper helper = FitnessHelper.getInstance();
        // Before any goal, a day has the current (default) goal.
        assertEquals(FitnessHelper.DEFAULT_STEP_GOAL, helper.getStepGoal(daysAgo(3).getTime()));

        helper.getDailyGoal(6000, daysAgo(5));
        // With goals set five and two days back, day three falls between them and takes 6000,
        // while today takes the later 8000.
        helper.getDailyGoal(8000, daysAgo(2));

        assertEquals(6000, helper.getStepGoal(daysAgo(3).getTime()));
        assertEquals(8000, helper.getStepGoal(daysAgo(0).getTime()));
    }

    @Test
    public void streakNeedsTheGoalOnEveryDayInARow() {
        FitnessHelper helper = FitnessHelper.getInstance();
        helper.getDailyGoal(5000, daysAgo(10));
        saveDay(daysAgo(0), 5000);
        saveDay(daysAgo(1), 7000);
        // The goal of 5000 holds from ten days back, and days 0 to 2 each reach it; 5000 on day 0
        // counts because it equals the goal.
        saveDay(daysAgo(2), 5200);
        assertTrue(helper.hasWeekStreak(FitnessHelper.WeekStreakType.TYPE_3_DAYS_IN_ROW));
        // Day 4 back has no data, so seven days in a row were not reached.
        saveDay(daysAgo(4), 9000);
        assertFalse(helper.hasWeekStreak(FitnessHelper.WeekStreakType.TYPE_7_DAYS_IN_ROW));
    }

    @Test
    public void rangeLeavesOutItsEndDay() {
        saveDay(daysAgo(2), 100);
        saveDay(daysAgo(1), 200);
        saveDay(daysAgo(0), 300);
        // Both ends carry the same time of day. Three days are stored but 2 come back, so the
        // start day is counted and the end day is not.
        List<SampleDay> days = FitnessHelper.getInstance().getSampleDaysInRange(daysAgo(2), daysAgo(0));
        assertEquals(2, days.size());
    }

    @Test
    public void repeatedSamplesKeepTheFullerCopyInTimeOrder() {
        Date nine = daysAgo(0).getTime();
        Date later = new Date(nine.getTime() + 120000);
        List<SampleRaw> centralized = FitnessHelper.getInstance().centralizeSamples(Arrays.asList(
                sample(later, 40), sample(nine, 10), sample(nine, 25)));

        assertEquals(2, centralized.size());
        assertEquals(25, centralized.get(0).getSteps(), 0);
        assertEquals(40, centralized.get(1).getSteps(), 0);
    }

    @Test
    public void screenSeesNewDataUntilItTakesIt() {
        FitnessHelper helper = FitnessHelper.getInstance();
        helper.refreshLastUpdated(LastUpdatedType.ACTIVITY_WEEK);
        assertFalse(helper.isLastUpdatedChanged(LastUpdatedType.ACTIVITY_WEEK));

        // This raw sample is saved after the refresh, and it is the change the ACTIVITY_WEEK check
        // must notice.
        AppDataProvider.getInstance().getFitnessDatabase().saveSampleRaw(sample(new Date(), 120));

        assertTrue(helper.isLastUpdatedChanged(LastUpdatedType.ACTIVITY_WEEK));
        helper.refreshLastUpdated(LastUpdatedType.ACTIVITY_WEEK);
        assertTrue(helper.isUpToDate(LastUpdatedType.ACTIVITY_WEEK));
    }

    @Test
    public void minutesLeftRoundUpAndStopAtTheGoal() {
        // 10000 minus 6950 leaves 3050 steps, and the expected 31 is that count in minutes rounded
        // up. Steps past the goal give 0, not a negative count.
        assertEquals(31, FitnessHelper.getInstance().estimateMinutesToReachGoal(10000, 6950));
        assertEquals(0, FitnessHelper.getInstance().estimateMinutesToReachGoal(10000, 12000));
    }
}
