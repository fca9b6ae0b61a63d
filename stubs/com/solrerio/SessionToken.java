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

    public final String text;
    public final IBinder binder;
    public final boolean flag;

    public SessionToken(String text, IBinder binder, boolean flag) {
        this.text = text;
        this.binder = binder;
        this.flag = flag;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.text, false);
        SafeParcelWriter.writeIBinder(parcel, 2, this.binder, false);
        SafeParcelWriter.writeBoolean(parcel, 3, this.flag);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
