package com.portfolio.platform.data;

import com.solrerio.wearables.fsl.sleep.MFSleepDay;
import com.solrerio.wearables.fsl.sleep.SleepDistribution;

/**
 * Flattened copy of a sleep day, with the state distribution turned into an int array.
 */
public class SleepDayParseRequest {
  public String date;
  public int timezoneOffset;
  public int goalMinutes;
  public int sleepMinutes;
  public int[] sleepStateDistInMinute;

  public SleepDayParseRequest(MFSleepDay sleepDay) {
    this.date = sleepDay.getDate();
    this.timezoneOffset = sleepDay.getTimezoneOffset();
    this.goalMinutes = sleepDay.getGoalMinutes();
    this.sleepMinutes = sleepDay.getSleepMinutes();
    // The stored distribution string is parsed back into per-state minute counts.
    this.sleepStateDistInMinute = SleepDistribution.getSleepDistributionByString(sleepDay.getSleepStateDistInMinute()).getArrayDistribution();
  }
}
