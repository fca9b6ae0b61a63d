// Stand-in for Play Services' binder parcel codec (not in the sources): writes and reads the
// nullable values of binder calls.
package com.solrerio;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Nullable values in binder calls: a parcelable is a presence int (1/0) then its body, an
 * interface is its binder (or null), a boolean is an int.
 */
public final class ParcelCodec {

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    public static void write(Parcel parcel, Parcelable value) {
        writeParcelable(parcel, value);
    }

    public static void writeStrongInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    public static void write(Parcel parcel, IInterface value) {
        writeStrongInterface(parcel, value);
    }

    public static void writeInterface(Parcel parcel, IInterface value) {
        writeStrongInterface(parcel, value);
    }

    public static void writeWrapper(Parcel parcel, IInterface value) {
        writeStrongInterface(parcel, value);
    }

    public static void writeStrongBinder(Parcel parcel, IBinder value) {
        parcel.writeStrongBinder(value);
    }

    public static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    public static void write(Parcel parcel, boolean value) {
        writeBoolean(parcel, value);
    }

    public static boolean readBoolean(Parcel parcel) {
        return parcel.readInt() != 0;
    }

    @SuppressWarnings("unchecked")
    public static <T> T createParcelable(Parcel parcel, Parcelable.Creator<?> creator) {
        return parcel.readInt() == 0 ? null : (T) creator.createFromParcel(parcel);
    }

    public static <T> T readParcelable(Parcel parcel, Parcelable.Creator<?> creator) {
        return createParcelable(parcel, creator);
    }

    public static <T> T read(Parcel parcel, Parcelable.Creator<?> creator) {
        return createParcelable(parcel, creator);
    }
}
