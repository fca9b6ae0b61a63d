// Stand-in for a Play Services parcelable holding a binder (not in the sources): the binder BinderHolderCreator reads, written back the same way.
package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Play Services parcelable holding a binder.
 */
public final class BinderHolder extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BinderHolder> CREATOR = new BinderHolderCreator();

    public final IBinder readStrongBinder;

    public BinderHolder(IBinder readStrongBinder) {
        this.readStrongBinder = readStrongBinder;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeStrongBinder(this.readStrongBinder);
    }
}
