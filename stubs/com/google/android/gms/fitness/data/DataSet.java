// Stand-in for Play Services' fitness DataSet (fitness not served).
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Raw data points of one data type.
 */
public final class DataSet implements Parcelable {
    public final DataType dataType;
    public final List<RawDataPoint> points;

    public DataSet(DataType dataType, List<RawDataPoint> points) {
        this.dataType = dataType;
        this.points = points == null ? new ArrayList<RawDataPoint>() : points;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Only the data type and points are written, as a plain Parcel; Play Services' DataSet is
        // a safe parcelable that also carries its data source.
        parcel.writeParcelable(dataType, flags);
        parcel.writeTypedList(points);
    }

    public static final Parcelable.Creator<DataSet> CREATOR = new Parcelable.Creator<DataSet>() {
        @Override
        public DataSet createFromParcel(Parcel parcel) {
            DataType type = parcel.readParcelable(DataType.class.getClassLoader());
            return new DataSet(type, parcel.createTypedArrayList(RawDataPoint.CREATOR));
        }

        @Override
        public DataSet[] newArray(int size) {
            return new DataSet[size];
        }
    };
}
