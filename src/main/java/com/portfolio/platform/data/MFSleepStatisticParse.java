/*
 * Public field plus getter; an unset double stays 0.0.
 */
package com.portfolio.platform.data;

/**
 * The user's sleep statistic as the server returns it.
 */
public class MFSleepStatisticParse {
    public double averageSleepMinutes;

    public double getAverageSleepMinutes() {
        return this.averageSleepMinutes;
    }
}
