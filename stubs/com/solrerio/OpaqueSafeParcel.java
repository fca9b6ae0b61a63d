// Stand-in base for Play Services parcelables whose fields no caller reads (not served): keeps the
// object's safe-parcel body as read, and writes it back unchanged.
package com.solrerio;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * A safe-parcel object held as its raw body bytes.
 */
public abstract class OpaqueSafeParcel extends AbstractSafeParcelable {
    public final byte[] body;

    protected OpaqueSafeParcel(byte[] body) {
        this.body = body;
    }

    /**
     * Reads one object (header and body) from the parcel and returns its body.
     */
    protected static byte[] readBody(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int start = parcel.dataPosition();
        Parcel copy = Parcel.obtain();
        try {
            copy.appendFrom(parcel, start, end - start);
            parcel.setDataPosition(end);
            return copy.marshall();
        } finally {
            copy.recycle();
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        Parcel copy = Parcel.obtain();
        try {
            copy.unmarshall(body, 0, body.length);
            parcel.appendFrom(copy, 0, body.length);
        } finally {
            copy.recycle();
        }
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
