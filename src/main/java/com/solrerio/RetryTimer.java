package com.solrerio;

/**
 * Class that tracks the state needed to determine if a new request
 * can be made when the initial one fails.
 */
public class RetryTimer {
  public long lastAttemptTime;
  public Cursor2 retryState;

  /**
   * Creates a new object with the given <code>retryState</code>.
   *
   * @param retryState the state about retry intervals
   * @throws NullPointerException if retryState is null
   */
  public RetryTimer(Cursor2 retryState) {
    if (retryState == null) {
      throw new NullPointerException("retryState must not be null");
    }
    this.retryState = retryState;
  }

  /**
   * Checks if the retry interval has elapsed versus the current time.
   *
   * @param currentTimeAsNanoseconds time in <code>System.nanoTime()</code> format
   * @return true if the interval has elapsed since the last attempt
   */
  public boolean isIntervalElapsed(long currentTimeAsNanoseconds) {
    // The interval is held in milliseconds and scaled to nanoseconds. For example, 250 becomes
    // 250,000,000.
    long currentRetryInterval = retryState.getValue() * 1_000_000L;

    // Compares a difference of nanoTime values, because nanoTime has no fixed origin.
    return (currentTimeAsNanoseconds - lastAttemptTime) >= currentRetryInterval;
  }

  /**
   * Updates the state for when a request is actually attempted.
   *
   * @param currentTimeAsNanoseconds current time in <code>System.nanoTime()</code> format
   */
  public void start(long currentTimeAsNanoseconds) {
    lastAttemptTime = currentTimeAsNanoseconds;
    // Every attempt advances the state, so the next check uses the following interval.
    retryState = retryState.next();
  }

  /**
   * Clears the last attempt time and resets the retry state.
   */
  public void reset() {
    lastAttemptTime = 0;
    retryState = retryState.copy();
  }

}
