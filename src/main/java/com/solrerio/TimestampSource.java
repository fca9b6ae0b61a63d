package com.solrerio;

/**
 * A time span given by its start, end and duration as longs.
 */
public interface TimestampSource {

    public long getStartTime();

    public long getEndTime();

    public long getDuration();

}
