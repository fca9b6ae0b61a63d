package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * Fields are keyed by name, so adding a field whose name already exists replaces the earlier one.
 */
public class ParcelableNamedItemMap implements CriteriaModel {
    public static final Parcelable.Creator<ParcelableNamedItemMap> CREATOR = new Parcelable.Creator<ParcelableNamedItemMap>() {
        @Override
        public ParcelableNamedItemMap createFromParcel(Parcel parcel) {
            return new ParcelableNamedItemMap(parcel);
        }

        @Override
        public ParcelableNamedItemMap[] newArray(int i) {
            return new ParcelableNamedItemMap[i];
        }
    };
    public Map<String, CriteriaField> fields;

    @Override
    public void addField(CriteriaField criteriaField) {
        this.fields.put(criteriaField.getName(), criteriaField);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ParcelableNamedItemMap() {
        this.fields = new HashMap(2);
    }

    public ParcelableNamedItemMap(Parcel parcel) {
        // this() must run first so readMap has a map to fill.
        this();
        // Values are unmarshalled with CriteriaField's class loader.
        parcel.readMap(this.fields, CriteriaField.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeMap(this.fields);
    }
}
