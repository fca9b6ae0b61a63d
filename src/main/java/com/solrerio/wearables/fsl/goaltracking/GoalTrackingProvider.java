/*
 * Goals are saved and looked up by id, uri, server id, status, or the name, frequency and target
 * triple. Each goal owns phases, tap events and a single summary. A lookup returns null or an
 * empty collection when nothing matches, and the implementation does the same on a database error.
 * disposeGoalTrackingFromDB removes a goal with everything it owns, while clearData and
 * dropThenCreateTables act on every table.
 */
package com.solrerio.wearables.fsl.goaltracking;

import android.util.SparseArray;

import java.util.List;

/**
 * Store of the tracked goals with their phases, tapped events and summaries.
 */
public interface GoalTrackingProvider {
    /**
     * Inserts a goal whose id is not stored yet and updates it otherwise; a null goal is only
     * logged.
     */
    void saveGoalTracking(GoalTracking goalTracking);

    GoalTracking getGoalTracking(long id);

    GoalTracking getGoalTracking(String uri);

    /**
     * The goal with this name, frequency and target, or null.
     */
    GoalTracking getGoalTracking(String name, Frequency frequency, int target);

    List<GoalTracking> getGoalTracking(GoalStatus status);

    GoalTracking getGoalTrackingByServerId(String serverId);

    /**
     * The active goal, or null.
     */
    GoalTracking getActiveGoalTracking();

    /**
     * The goal that was active last before the current one, or null.
     */
    GoalTracking getOldedGoalTracking();

    List<GoalTracking> getAllGoalTrackings();

    /**
     * Also stamps updatedAt with the current time, which getOldedGoalTracking orders by; an
     * unknown uri changes nothing.
     */
    void setGoalTrackingStatus(String uri, GoalStatus status);

    /**
     * Removes the goal with its phases, events and summary.
     */
    void disposeGoalTrackingFromDB(long id);

    void disposeGoalTrackingFromDB(String uri);

    void saveGoalPhase(GoalPhase goalPhase);

    /**
     * The goal's phases, the latest start first.
     */
    List<GoalPhase> getGoalPhases(long goalTrackingId);

    void deleteAllGoalPhases(long goalTrackingId);

    void saveGoalTrackingEvent(GoalTrackingEvent goalTrackingEvent);

    List<GoalTrackingEvent> getGoalTrackingEvent(long goalTrackingId);

    /**
     * The goal's events from startDay to endDay (yyyyMMdd, both included), grouped by day.
     */
    SparseArray<List<GoalTrackingEvent>> getGoalTrackingEvent(int startDay, int endDay, long goalTrackingId);

    /**
     * Returns events whose trackedAt equals one of the values; null or empty input gives an empty
     * list.
     */
    List<GoalTrackingEvent> getGoalTrackingEventByTrackingTimes(List<Long> trackedAts);

    /**
     * The days (yyyyMMdd) on which the goal has events, earliest first.
     */
    List<Integer> getGoalTrackingEventDates(long goalTrackingId);

    /**
     * Keeps one summary per goal: a new one replaces the goal's old one.
     */
    void saveGoalTrackingSummary(GoalTrackingSummary goalTrackingSummary);

    GoalTrackingSummary getGoalTrackingSummary(long goalTrackingId);

    void deleteGoalTrackingSummary(long goalTrackingId);

    /**
     * Summaries of the goals, the latest created first.
     */
    List<GoalTrackingSummary> getGoalTrackingSummariesPaging(int offset, int limit);

    /**
     * The implementation inherits this from BaseDbProvider, which empties all four tables.
     */
    void clearData();

    void dropThenCreateTables();
}
