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

    public final int versionCode;
    public final int apiLevel;
    public final int clientVersion;
    public final Scope[] scopes;

    public SignInOptions(int versionCode, int apiLevel, int clientVersion, Scope[] scopes) {
        this.versionCode = versionCode;
        this.apiLevel = apiLevel;
        this.clientVersion = clientVersion;
        this.scopes = scopes;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.versionCode);
        SafeParcelWriter.writeInt(parcel, 2, this.apiLevel);
        SafeParcelWriter.writeInt(parcel, 3, this.clientVersion);
        SafeParcelWriter.writeTypedArray(parcel, 4, this.scopes, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
