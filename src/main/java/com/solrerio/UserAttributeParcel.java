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
        Long asLong = this.longValue;
        if (asLong != null) {
            return asLong;
        }
        Double asDouble = this.doubleValue;
        if (asDouble != null) {
            return asDouble;
        }
        String asString = this.stringValue;
        if (asString != null) {
            return asString;
        }
        return null;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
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

    public UserAttributeParcel(String name, long timestamp, Object value, String origin) {
        // An empty name is rejected; the value type picks which single field is set.
        Preconditions2.checkNotEmpty(name);
        this.version = 2;
        this.name = name;
        this.timestamp = timestamp;
        this.origin = origin;
        if (value == null) {
            this.longValue = null;
            this.doubleValue = null;
            this.stringValue = null;
        } else if (value instanceof Long) {
            this.longValue = (Long) value;
            this.doubleValue = null;
            this.stringValue = null;
        } else if (value instanceof String) {
            this.longValue = null;
            this.doubleValue = null;
            this.stringValue = (String) value;
        } else if (value instanceof Double) {
            this.longValue = null;
            this.doubleValue = (Double) value;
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
    public UserAttributeParcel(int version, String name, long timestamp, Long longValue, Float floatValue, String stringValue, String origin, Double doubleValue) {
        this.version = version;
        this.name = name;
        this.timestamp = timestamp;
        this.longValue = longValue;
        if (version == 1) {
            this.doubleValue = floatValue != null ? Double.valueOf(floatValue.doubleValue()) : null;
        } else {
            this.doubleValue = doubleValue;
        }
        this.stringValue = stringValue;
        this.origin = origin;
    }
}
