// Stand-in for Play Services' sign-in response (signin internals not served): what the sign-in
// service hands the ISignInCallbacks with transaction 8.
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * The connection result of a sign-in, written as safe-parcel field 1.
 */
public final class Event extends AbstractSafeParcelable {
    public final ApiException2 connectionResult;

    public Event(ApiException2 connectionResult) {
        this.connectionResult = connectionResult;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, connectionResult, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public static final Parcelable.Creator<Event> CREATOR = new Parcelable.Creator<Event>() {
        @Override
        public Event createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            ApiException2 result = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                if (SafeParcelReader.getFieldId(header) == 1) {
                    result = SafeParcelReader.createParcelable(parcel, header, ApiException2.CREATOR);
                } else {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new Event(result);
        }

        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }
    };
}
