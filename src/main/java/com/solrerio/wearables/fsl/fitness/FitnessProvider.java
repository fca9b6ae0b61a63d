package com.solrerio.wearables.fsl.fitness;

/**
 * Store of the daily activity totals and step goals.
 */
public interface FitnessProvider {
    /**
     * The step goal in force today: the latest goal set on or before today, 0 if none.
     */
    int getTodayStepGoal();

    /**
     * Saves the day with its goal.
     */
    void saveSampleDay(SampleDay sampleDay);
}
