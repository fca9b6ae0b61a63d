package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class BinderHolderCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        IBinder readStrongBinder = parcel.readStrongBinder();
        // A null binder in the parcel yields null instead of a BinderHolder, so callers must
        // handle a null result.
        if (readStrongBinder != null) {
            return new BinderHolder(readStrongBinder);
        }
        return null;
    }

    @Override
    public final Object[] newArray(int i) {
        return new BinderHolder[i];
    }
}
