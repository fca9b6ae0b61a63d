/*
 * Pairs a sleep state with the minute index it starts from; the getters return the public fields
 * as they are, so callers may use either.
 */
package com.evlaria.chart.models;

/**
 * One sleep state change for the charts: from minute index on, the sleeper is in state
 * (0 awake, 1 light, 2 restful; -1 marks the end of a session).
 */
public class WrapperSleepStateChange {
    public int state;
    public int index;

    public WrapperSleepStateChange(int state, int index) {
        this.state = state;
        this.index = index;
    }

    public int getState() {
        return this.state;
    }

    public int getIndex() {
        return this.index;
    }
}
