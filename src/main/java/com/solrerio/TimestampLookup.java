package com.solrerio;

/**
 * Returns the timestamp stored at the given index.
 */
public interface TimestampLookup {
    long getTimestampAt(int index);
  }
