package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An id plus timestamp; the string-only constructor uses -1 as the timestamp.
 */
public class TimestampedIdItem<E> implements EntityReference<E> {
    public static final Parcelable.Creator<TimestampedIdItem> CREATOR = new Parcelable.Creator<TimestampedIdItem>() {
        @Override
        public TimestampedIdItem createFromParcel(Parcel source) {
            return new TimestampedIdItem(source);
        }

        @Override
        public TimestampedIdItem[] newArray(int size) {
            return new TimestampedIdItem[size];
        }
    };
    public final String identifier;
    public final long timestamp;

    public TimestampedIdItem(String identifier) {
        this.identifier = identifier;
        this.timestamp = -1;
    }

    @Override
    public String getIdentifier() {
        return this.identifier;
    }

    @Override
    public String getId() {
        return getIdentifier();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class match, so subclasses never equal this class.
        if (o == null || TimestampedIdItem.class != o.getClass()) {
            return false;
        }
        TimestampedIdItem<?> that = (TimestampedIdItem) o;
        if (this.timestamp != that.timestamp) {
            return false;
        }
        String id = this.identifier;
        if (id != null) {
            return id.equals(that.identifier);
        }
        if (that.identifier != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        long time = this.timestamp;
        // Standard long hash folding; e.g. timestamp -1 folds to 0, giving just the id hash times
        // 31.
        return (((this.identifier != null ? this.identifier.hashCode() : 0) * 31) + ((int) (time ^ (time >>> 32)))) | 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written timestamp first, then id; the Parcel constructor must read in the same order.
        dest.writeLong(this.timestamp);
        dest.writeString(this.identifier);
    }

    public TimestampedIdItem(Parcel in) {
        this.timestamp = in.readLong();
        this.identifier = in.readString();
    }
}
