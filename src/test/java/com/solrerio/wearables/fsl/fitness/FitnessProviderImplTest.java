/*
 * Checks that today's step goal comes from the latest saved day that is not after today, and that
 * it is 0 when no day is saved.
 */
package com.solrerio.wearables.fsl.fitness;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FitnessProviderImplTest {

    /**
     * Builds a SampleDay for the date, carrying a goal with the given steps; all other day values
     * are zero. Calendar months start at 0, so one is added to store them from 1.
     */
    private static SampleDay dayWithGoal(Calendar date, int steps) {
        DailyGoal goal = new DailyGoal();
        goal.setYear(date.get(Calendar.YEAR));
        goal.setMonth(date.get(Calendar.MONTH) + 1);
        goal.setDay(date.get(Calendar.DAY_OF_MONTH));
        goal.setSteps(steps);
        SampleDay day = new SampleDay(goal.getYear(), goal.getMonth(), goal.getDay(), "UTC", 0, 0d, 0d, 0d);
        day.setGoal(goal);
        return day;
    }

    @Test
    public void todayStepGoalIsTheLatestNotInTheFuture() {
        FitnessProvider provider = FitnessProviderFactory.createInstance(RuntimeEnvironment.getApplication(), "u1_fitness.db");
        assertEquals(0, provider.getTodayStepGoal());

        // Yesterday's goal of 8000 counts; tomorrow's 12000 lies in the future and is skipped.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        provider.saveSampleDay(dayWithGoal(yesterday, 8000));
        provider.saveSampleDay(dayWithGoal(tomorrow, 12000));

        assertEquals(8000, provider.getTodayStepGoal());
    }
}
