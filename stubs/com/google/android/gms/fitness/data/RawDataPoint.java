// Stand-in for Play Services' fitness RawDataPoint (fitness not served).
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.RawDataPointCreator;
import com.solrerio.SafeParcelWriter;

/**
 * One data point: start and end times in nanoseconds, its values and where it came from.
 */
public final class RawDataPoint implements Parcelable {
    public static final Parcelable.Creator<RawDataPoint> CREATOR = new RawDataPointCreator();

    public final long timestampNanos;
    public final long startTimeNanos;
    public final Parcelable[] values;
    public final int dataSourceIndex;
    public final int originalDataSourceIndex;
    public final long rawTimestamp;
    public final long insertionTimeMillis;

    public RawDataPoint(long timestampNanos, long startTimeNanos, Parcelable[] values, int dataSourceIndex, int originalDataSourceIndex, long rawTimestamp, long insertionTimeMillis) {
        this.timestampNanos = timestampNanos;
        this.startTimeNanos = startTimeNanos;
        this.values = values;
        this.dataSourceIndex = dataSourceIndex;
        this.originalDataSourceIndex = originalDataSourceIndex;
        this.rawTimestamp = rawTimestamp;
        this.insertionTimeMillis = insertionTimeMillis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeLong(parcel, 1, timestampNanos);
        SafeParcelWriter.writeLong(parcel, 2, startTimeNanos);
        // The values are never written, so field 3 is skipped; Play Services' RawDataPoint writes
        // them there as a typed array.
        SafeParcelWriter.writeInt(parcel, 4, dataSourceIndex);
        SafeParcelWriter.writeInt(parcel, 5, originalDataSourceIndex);
        SafeParcelWriter.writeLong(parcel, 6, rawTimestamp);
        SafeParcelWriter.writeLong(parcel, 7, insertionTimeMillis);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
