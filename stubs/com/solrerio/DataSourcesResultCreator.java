// Stand-in for Play Services' fitness DataSourcesResult creator (fitness not served): reads back
// what DataSourcesResult.writeToParcel writes.
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.List;

/**
 * Field 1 is the list of data sources, field 2 the status; other fields are skipped.
 */
public final class DataSourcesResultCreator implements Parcelable.Creator<DataSourcesResult> {
    @Override
    public DataSourcesResult createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        List<DataSource3> dataSources = null;
        Status status = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    dataSources = SafeParcelReader.createTypedList(parcel, header, DataSource3.CREATOR);
                    break;
                case 2:
                    status = SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new DataSourcesResult(dataSources, status);
    }

    @Override
    public DataSourcesResult[] newArray(int size) {
        return new DataSourcesResult[size];
    }
}
