/*
 * Carries a version code, API level and client version across a Parcel in the safe-parcel layout.
 * writeToParcel writes each value under a numbered field id inside one object header, and CREATOR
 * reads them back. A scope array is carried only when the four-argument constructor is given one.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

/**
 * Parcelable request holding a version code, API level, client version and a deprecated scope
 * array.
 */
public class ScopedRequest extends AbstractSafeParcelable {
    /**
     * Rebuilds instances from a Parcel, so it must read the same ids that writeToParcel writes: 1
     * is the version code, 2 the API level, 3 the client version and 4 the scopes.
     */
    public static final Parcelable.Creator<ScopedRequest> CREATOR = new ScopedRequestCreator();
    public final int apiLevel;
    public final int clientVersion;
    @Deprecated
    public final Scope[] scopes;
    public final int versionCode;

    public ScopedRequest(int versionCode, int apiLevel, int clientVersion, Scope[] scopes) {
        this.versionCode = versionCode;
        this.apiLevel = apiLevel;
        this.clientVersion = clientVersion;
        this.scopes = scopes;
    }

    public int getApiLevel() {
        return this.apiLevel;
    }

    public int getClientVersion() {
        return this.clientVersion;
    }

    @Deprecated
    public Scope[] getScopes() {
        return this.scopes;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The returned position is handed back in the final call, so every field write must stay
        // between these two calls.
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        // Each field id must stay unique inside the header and keep its meaning, because CREATOR
        // matches values by id, not by position.
        SafeParcelWriter.writeInt(parcel, 1, this.versionCode);
        SafeParcelWriter.writeInt(parcel, 2, getApiLevel());
        SafeParcelWriter.writeInt(parcel, 3, getClientVersion());
        SafeParcelWriter.writeTypedArray(parcel, 4, getScopes(), flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    /**
     * Always stores versionCode 1 and a null scopes array, whatever scopes is passed.
     */
    public ScopedRequest(int apiLevel, int clientVersion, Scope[] scopes) {
        this(1, apiLevel, clientVersion, null);
    }
}
