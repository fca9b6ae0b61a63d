package com.portfolio.platform.model;

/**
 * Each constant carries a fixed int code, 0 for deep, 1 for light, 2 for awake, kept apart from
 * ordinal().
 */
public enum SleepState {SLEEP_DEEP(0), SLEEP_LIGHT(1), SLEEP_AWAKE(2);
    public int state;

    SleepState(int state) {
        this.state = state;
    }

    public int getState() {
        return this.state;
    }
}
