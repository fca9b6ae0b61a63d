// Stand-in for Play Services' fitness DataSource (fitness not served): one source of fitness data
// in a DataSourcesResult. No file reads its fields, so it carries none; it travels as an empty
// safe parcel.
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * A fitness data source.
 */
public final class DataSource3 extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DataSource3> CREATOR = new Parcelable.Creator<DataSource3>() {
        @Override
        public DataSource3 createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                SafeParcelReader.skipUnknownField(parcel, SafeParcelReader.readHeader(parcel));
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new DataSource3();
        }

        @Override
        public DataSource3[] newArray(int size) {
            return new DataSource3[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        SafeParcelWriter.finishObjectHeader(parcel, SafeParcelWriter.beginObjectHeader(parcel));
    }
}
