package com.solrerio;

import java.util.UUID;

/**
 * Builder for a sensor recorder.
 */
public class SensorRecorderBuilder implements UaStore {

    /**
     * Each pair of sample lists stays null until the first sample of that kind is added.
     */
    public String recorderTypeKey = null;
    public String recorderUuid = null;
    public ParcelableLongList intTimestamps = null;
    public IntArrayList intValues = null;
    public ParcelableLongList firstDoubleTimestamps = null;
    public DoubleValueArray firstDoubleValues = null;
    public ParcelableLongList secondDoubleTimestamps = null;
    public DoubleValueArray secondDoubleValues = null;

    public SensorRecorderBuilder() {
    }

    @Override
    public SensorRecorderBuilder setRecorderUuid(String recorderUuid) {
        this.recorderUuid = recorderUuid;
        return this;
    }

    @Override
    public SensorRecorderBuilder setRecorderTypeKey(String recorderTypeKey) {
        this.recorderTypeKey = recorderTypeKey;
        return this;
    }

    @Override
    public SensorRecorderBuilder addFirstDoubleSample(long time, double value) {
        // Timestamps and values are created together and appended in pairs, so index i in both
        // lists describes one sample.
        if (firstDoubleTimestamps == null) {
            firstDoubleTimestamps = new ParcelableLongList();
            firstDoubleValues = new DoubleValueArray();
        }

        firstDoubleTimestamps.add(time);
        firstDoubleValues.add(value);
        return this;
    }

    @Override
    public SensorRecorderBuilder addIntSample(long time, int value) {
        if (intTimestamps == null) {
            intTimestamps = new ParcelableLongList();
            intValues = new IntArrayList();
        }

        intTimestamps.add(time);
        intValues.add(value);
        return this;
    }

    @Override
    public SensorRecorderBuilder addSecondDoubleSample(long time, double value) {
        if (secondDoubleTimestamps == null) {
            secondDoubleTimestamps = new ParcelableLongList();
            secondDoubleValues = new DoubleValueArray();
        }

        secondDoubleTimestamps.add(time);
        secondDoubleValues.add(value);
        return this;
    }

    /**
     * The generated uuid is stored back in the builder, so building twice from the same builder
     * reuses it.
     */
    @Override
    public ActivitySummaries build() {
        // The type key is mandatory. A missing uuid is filled in rather than treated as an error.
        if (recorderTypeKey == null) {
            throw new IllegalArgumentException("recorderTypeKey must be set.");
        }
        if (recorderUuid == null) {
            recorderUuid = UUID.randomUUID().toString();
        }

        return new ActivitySummaries(this);
    }

}
