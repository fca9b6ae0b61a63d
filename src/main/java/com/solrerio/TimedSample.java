package com.solrerio;

import java.util.Calendar;

/**
 * A BarPoint that also records the moment it was created, in milliseconds since the epoch.
 */
public class TimedSample extends BarPoint
{
    public ActivitySample label;
    public long timestampMillis;

    public TimedSample(float level)
    {
        super(level);
        // The timestamp is set once, at construction, from the current system time.
        this.timestampMillis = Calendar.getInstance()
                                       .getTimeInMillis();
    }

    public void setLabel(ActivitySample label)
    {
        this.label = label;
    }

    public long getTimestampMillis()
    {
        return timestampMillis;
    }

    public ActivitySample getLabel()
    {
        return label;
    }
}
