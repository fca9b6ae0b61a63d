/*
 * Exercises GoalTrackingProviderImpl on one database file. Goals read back with their phases,
 * events and a single summary, and events are grouped by day within a date range. Status changes,
 * disposal of a goal with everything tied to it, and name lookups with an apostrophe are also
 * covered. setUp gives each test a provider, and event() builds a single-count event for a goal on
 * a yyyymmdd day at a given tracked time.
 */
package com.solrerio.wearables.fsl.goaltracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoalTrackingProviderImplTest {
    private GoalTrackingProviderImpl provider;

    @Before
    public void setUp() {
        provider = new GoalTrackingProviderImpl(RuntimeEnvironment.getApplication(), "u1_goal_tracking.db");
    }

    /**
     * The counter is fixed at 1, so each event stands for one press.
     */
    private GoalTrackingEvent event(GoalTracking goal, int day, long trackedAt) {
        GoalTrackingEvent event = new GoalTrackingEvent();
        event.setGoalTracking(goal);
        event.setDate(day);
        event.setTrackedAt(trackedAt);
        event.setCounter(1);
        return event;
    }

    @Test
    public void goalWithPhasesEventsAndSummaryReadsBack() {
        GoalTracking goal = new GoalTracking("Drink water", Frequency.DAILY, 8, PeriodType.WEEK, 2, GoalStatus.ACTIVE);
        provider.saveGoalTracking(goal);
        // The goal is saved before the phase and events that point to it.
        provider.saveGoalPhase(new GoalPhase(1000L, 0L, "2026-12-01", "", goal));
        // Two events fall on 20261201 and one on 20261203.
        provider.saveGoalTrackingEvent(event(goal, 20261201, 1000L));
        provider.saveGoalTrackingEvent(event(goal, 20261201, 2000L));
        provider.saveGoalTrackingEvent(event(goal, 20261203, 3000L));

        GoalTracking active = provider.getActiveGoalTracking();
        assertEquals(goal.getId(), active.getId());
        assertEquals(Frequency.DAILY, active.getFrequency());
        assertEquals(PeriodType.WEEK, active.getPeriodType());
        assertEquals(goal.getId(), provider.getGoalPhases(goal.getId()).get(0).getGoalTracking().getId());

        // The range 20261201 to 20261202 keeps only the first day, so the map has one key holding
        // that day's two events.
        SparseArray<List<GoalTrackingEvent>> byDay = provider.getGoalTrackingEvent(20261201, 20261202, goal.getId());
        assertEquals(1, byDay.size());
        assertEquals(2, byDay.get(20261201).size());
        // Two distinct event days: 20261201 and 20261203.
        assertEquals(2, provider.getGoalTrackingEventDates(goal.getId()).size());

        GoalTrackingSummary first = new GoalTrackingSummary();
        first.setGoalTracking(goal);
        first.setGoalsMet(1);
        provider.saveGoalTrackingSummary(first);
        GoalTrackingSummary second = new GoalTrackingSummary();
        second.setGoalTracking(goal);
        second.setGoalsMet(3);
        provider.saveGoalTrackingSummary(second);
        // One summary per goal: the second replaced the first.
        assertEquals(1, provider.getGoalTrackingSummariesPaging(0, 10).size());
        // The stored summary holds the second value, 3.
        assertEquals(3, provider.getGoalTrackingSummary(goal.getId()).getGoalsMet());
    }

    @Test
    public void missingGoalGivesNullAndDisposeRemovesEverything() {
        // Both lookups run on an empty store and give null.
        assertNull(provider.getGoalTracking("no-such-uri"));
        assertNull(provider.getActiveGoalTracking());

        GoalTracking goal = new GoalTracking("Stretch", Frequency.WEEKLY, 3, PeriodType.MONTH, 1, GoalStatus.ACTIVE);
        provider.saveGoalTracking(goal);
        provider.saveGoalPhase(new GoalPhase(1000L, 0L, "", "", goal));
        provider.saveGoalTrackingEvent(event(goal, 20261201, 1000L));
        // Status is set by uri and read back by id.
        provider.setGoalTrackingStatus(goal.getUri(), GoalStatus.INACTIVE);
        assertEquals(GoalStatus.INACTIVE, provider.getGoalTracking(goal.getId()).getStatus());
        // With the goal inactive, getOldedGoalTracking returns it.
        assertEquals(goal.getId(), provider.getOldedGoalTracking().getId());

        // Disposing by uri is expected to also remove the goal's phases and events, as the three
        // checks below show.
        provider.disposeGoalTrackingFromDB(goal.getUri());
        assertNull(provider.getGoalTracking(goal.getId()));
        assertTrue(provider.getGoalPhases(goal.getId()).isEmpty());
        assertTrue(provider.getGoalTrackingEvent(goal.getId()).isEmpty());
    }

    @Test
    public void goalNamedWithAnApostropheIsFoundByNameAndEdited() {
        GoalTracking goal = new GoalTracking("Mum's run", Frequency.WEEKLY, 3, PeriodType.MONTH, 1, GoalStatus.ACTIVE);
        provider.saveGoalTracking(goal);
        // Lookup by name, frequency and target.
        assertEquals(goal.getId(), provider.getGoalTracking("Mum's run", Frequency.WEEKLY, 3).getId());

        GoalTracking edited = provider.getGoalTracking(goal.getUri());
        edited.setTarget(5);
        // Changing the target and saving updates the same goal: the old target no longer matches,
        // and the id stays the same.
        provider.saveGoalTracking(edited);
        assertNull(provider.getGoalTracking("Mum's run", Frequency.WEEKLY, 3));
        assertEquals(goal.getId(), provider.getGoalTracking("Mum's run", Frequency.WEEKLY, 5).getId());
    }
}
