// Stand-in for a Play Services session token parcelable (not in the sources): the values TokenParcelCreator reads, written back in the same layout.
package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Play Services session token parcelable.
 */
public final class SessionToken extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SessionToken> CREATOR = new TokenParcelCreator();

    public final String str;
    public final IBinder iBinder;
    public final boolean z;

    public SessionToken(String text, IBinder binder, boolean flag) {
        this.str = text;
        this.iBinder = binder;
        this.z = flag;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.str, false);
        SafeParcelWriter.writeIBinder(parcel, 2, this.iBinder, false);
        SafeParcelWriter.writeBoolean(parcel, 3, this.z);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
