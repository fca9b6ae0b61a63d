package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.util.Collections;
import java.util.List;

public class DataSourcesResult extends AbstractSafeParcelable implements Result2 {
    public static final Parcelable.Creator<DataSourcesResult> CREATOR = new DataSourcesResultCreator();
    public final List<DataSource3> dataSources;
    public final Status status;

    public DataSourcesResult(List<DataSource3> dataSources, Status status) {
        // The caller's list is wrapped, not copied, so later changes to it still show through this
        // read-only view.
        this.dataSources = Collections.unmodifiableList(dataSources);
        this.status = status;
    }

    @Override // com.solrerio.Result2
    public Status getStatus() {
        return this.status;
    }

    public List<DataSource3> getDataSources() {
        return this.dataSources;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DataSourcesResult)) {
            return false;
        }
        DataSourcesResult dataSourcesResult = (DataSourcesResult) other;
        // Equality needs both status and dataSources to match; a null status throws here.
        if (!this.status.equals(dataSourcesResult.status) || !ObjectUtils.equal(this.dataSources, dataSourcesResult.dataSources)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, keeping equal results on equal hashes.
        return ObjectUtils.hashAll(new Object[]{this.status, this.dataSources});
    }

    @Override
    public String toString() {
        ObjectUtils.ToStringHelper helper = ObjectUtils.toStringHelper(this);
        helper.add("status", this.status);
        helper.add("dataSources", this.dataSources);
        return helper.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The header frames the object so its field ids 1 and 2 can be read back in any order.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Field id 1 holds the list and id 2 the status; changing ids breaks parcels already
        // written.
        SafeParcelWriter.writeTypedList(parcel, 1, getDataSources(), false);
        SafeParcelWriter.writeParcelable(parcel, 2, getStatus(), flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
