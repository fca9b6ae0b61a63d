package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes the callback's binder as field 1, so callback must be non-null. The IBinder constructor
 * rebuilds a callback through DataSourcesCallbackStub.asInterface.
 */
public final class BinderWrapper extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BinderWrapper> CREATOR = new BinderWrapperCreator();

    public final ResponseCallback callback;

    public BinderWrapper(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public final String toString() {
        return String.format("DisableFitRequest", new Object[0]);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeIBinder(parcel, 1, this.callback.asBinder(), false);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    public BinderWrapper(IBinder iBinder) {
        this.callback = DataSourcesCallbackStub.asInterface(iBinder);
    }
}
