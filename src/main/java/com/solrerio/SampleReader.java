package com.solrerio;

import java.util.concurrent.TimeUnit;

/**
 * Read-only accessors. Each method takes the data point to read as its first argument.
 */
public interface SampleReader<DP, DT> {
    double getDoubleSample(DP dp, int i);

    long getLongSample(DP dp, TimeUnit timeUnit);

    DT getSampleData(DP dp);

    DataTypeReader<DT> getDataTypeReader();

    int getIntSample(DP dp, int i);

    String getStringSample(DP dp);

    boolean hasSample(DP dp, int i);
}
