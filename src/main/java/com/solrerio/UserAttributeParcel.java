package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user attribute with at most one of a long, double or string value, versioned for the parcel
 * format.
 */
public final class UserAttributeParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<UserAttributeParcel> CREATOR = new DataParcelCreator();
    public final int version;
    public final String name;
    public final long timestamp;
    public final Long longValue;
    public final Double doubleValue;
    public final String stringValue;
    public final String origin;

    public UserAttributeParcel(UserAttribute attribute) {
        this(attribute.name, attribute.timestamp, attribute.value, attribute.origin);
    }

    /**
     * At most one value field is set; the order only settles which is returned should several be.
     */
    public final Object getValue() {
        Long l = this.longValue;
        if (l != null) {
            return l;
        }
        Double d = this.doubleValue;
        if (d != null) {
            return d;
        }
        String str = this.stringValue;
        if (str != null) {
            return str;
        }
        return null;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.version);
        SafeParcelWriter.writeString(parcel, 2, this.name, false);
        SafeParcelWriter.writeLong(parcel, 3, this.timestamp);
        SafeParcelWriter.writeLongObject(parcel, 4, this.longValue, false);
        // Field 5 is always written as null; doubles go in field 8 since version 2.
        SafeParcelWriter.writeFloatObject(parcel, 5, (Float) null, false);
        SafeParcelWriter.writeString(parcel, 6, this.stringValue, false);
        SafeParcelWriter.writeString(parcel, 7, this.origin, false);
        SafeParcelWriter.writeDoubleObject(parcel, 8, this.doubleValue, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    public UserAttributeParcel(String str, long j, Object obj, String str2) {
        // An empty name is rejected; the value type picks which single field is set.
        Preconditions2.checkNotEmpty(str);
        this.version = 2;
        this.name = str;
        this.timestamp = j;
        this.origin = str2;
        if (obj == null) {
            this.longValue = null;
            this.doubleValue = null;
            this.stringValue = null;
        } else if (obj instanceof Long) {
            this.longValue = (Long) obj;
            this.doubleValue = null;
            this.stringValue = null;
        } else if (obj instanceof String) {
            this.longValue = null;
            this.doubleValue = null;
            this.stringValue = (String) obj;
        } else if (obj instanceof Double) {
            this.longValue = null;
            this.doubleValue = (Double) obj;
            this.stringValue = null;
        } else {
            // Only Long, String and Double are stored; Integer or Float values are rejected, not
            // widened.
            throw new IllegalArgumentException("User attribute given of un-supported type");
        }
    }

    /**
     * Parcel constructor: version 1 data carries the number as a float, which is widened into the
     * double field; later versions use field 8.
     */
    public UserAttributeParcel(int i, String str, long j, Long l, Float f, String str2, String str3, Double d) {
        this.version = i;
        this.name = str;
        this.timestamp = j;
        this.longValue = l;
        if (i == 1) {
            this.doubleValue = f != null ? Double.valueOf(f.doubleValue()) : null;
        } else {
            this.doubleValue = d;
        }
        this.stringValue = str2;
        this.origin = str3;
    }
}
