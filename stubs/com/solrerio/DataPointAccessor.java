// Stand-in for Play Services fitness' data point accessor (fitness not served): how the
// validator reads one kind of data point.
package com.solrerio;

import java.util.concurrent.TimeUnit;

/**
 * Reads the source, type, fields and duration of data points of type DP with types DT.
 */
public interface DataPointAccessor<DP, DT> {
    DataTypeAccessor<DT> getTypeAccessor();

    Object getDataSource(DP dataPoint);

    DT getDataType(DP dataPoint);

    boolean isFieldSet(DP dataPoint, int index);

    int getIntValue(DP dataPoint, int index);

    float getFloatValue(DP dataPoint, int index);

    long getDuration(DP dataPoint, TimeUnit unit);
}
