/*
 * Describes the countdown store: one current countdown, a paged history of completed ones, lookups
 * by uri or by name and end, plus saving, deleting by name and clearing.
 */
package com.solrerio.wearables.fsl.countdown;

import java.util.List;

/**
 * Store of the user's countdowns.
 */
public interface CountDownProvider {
    /**
     * The running countdown, or null.
     */
    CountDown getActiveCountDown();

    /**
     * Completed countdowns, the latest end first.
     */
    List<CountDown> getPastCountDownsPaging(int offset, int limit);

    /**
     * Searches the uri column; the first match or null.
     */
    CountDown getCountDownByClientId(String uri);

    CountDown getCountDown(String name, long endedAt);

    void saveCountDown(CountDown countDown);

    /**
     * Deletes every countdown with that name, not just one.
     */
    void deleteCountDown(String name);

    void clearData();

    void dropThenCreateTables();
}
