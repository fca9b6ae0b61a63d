// Stand-in for the Play Services sign-in request parcelable (not in the sources): the values ScopedRequestCreator reads, written back in the same layout.
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

/**
 * The Play Services sign-in request parcelable.
 */
public final class SignInOptions extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SignInOptions> CREATOR = new ScopedRequestCreator();

    public final int i;
    public final int i2;
    public final int i3;
    public final Scope[] scopeArr;

    public SignInOptions(int versionCode, int apiLevel, int clientVersion, Scope[] scopes) {
        this.i = versionCode;
        this.i2 = apiLevel;
        this.i3 = clientVersion;
        this.scopeArr = scopes;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.i);
        SafeParcelWriter.writeInt(parcel, 2, this.i2);
        SafeParcelWriter.writeInt(parcel, 3, this.i3);
        SafeParcelWriter.writeTypedArray(parcel, 4, this.scopeArr, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
