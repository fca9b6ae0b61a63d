package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

public class IdWrapper implements EntityRef<Object> {
    public static Parcelable.Creator<IdWrapper> CREATOR = new Parcelable.Creator<IdWrapper>() {
        public IdWrapper createFromParcel(Parcel source) {
            return new IdWrapper(source);
        }

        public IdWrapper[] newArray(int size) {
            return new IdWrapper[size];
        }
    };
    public final String identifier;

    /**
     * Only the identifier is carried in the parcel, and it is read in the same order writeToParcel
     * writes it.
     */
    public IdWrapper(Parcel in) {
        this.identifier = in.readString();
    }

    /**
     * Always returns null here.
     */
    @Override // com.solrerio.EntityRef
    public String getId() {
        return null;
    }

    @Override // com.solrerio.EntityRef
    public String getIdentifier() {
        return this.identifier;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.identifier);
    }

    public int describeContents() {
        return 0;
    }
}
