// Stand-in for the Under Armour record SDK's recorded summaries (the SDK is not served).
package com.solrerio;

/**
 * One recorder's samples, ready to save: int samples are steps, the first double series is
 * distance and the second calories.
 */
public class ActivitySummaries implements UaRequest2 {
    public final String recorderTypeKey;
    public final String recorderUuid;
    public final SummaryData data = new SummaryData();

    public static class SummaryData {
        public long[] stepTimestamps;
        public int[] stepValues;
        public long[] distanceTimestamps;
        public double[] distanceValues;
        public long[] calorieTimestamps;
        public double[] calorieValues;
    }

    public ActivitySummaries(SensorRecorderBuilder builder) {
        this.recorderTypeKey = builder.recorderTypeKey;
        this.recorderUuid = builder.recorderUuid;
        if (builder.intTimestamps != null) {
            data.stepTimestamps = builder.intTimestamps.toArray();
            data.stepValues = builder.intValues.toArray();
        }
        if (builder.firstDoubleTimestamps != null) {
            data.distanceTimestamps = builder.firstDoubleTimestamps.toArray();
            data.distanceValues = builder.firstDoubleValues.toArray();
        }
        if (builder.secondDoubleTimestamps != null) {
            data.calorieTimestamps = builder.secondDoubleTimestamps.toArray();
            data.calorieValues = builder.secondDoubleValues.toArray();
        }
    }

    @Override
    public String getDisplayName() {
        return recorderTypeKey;
    }

    @Override
    public String getSessionId() {
        return recorderUuid;
    }
}
