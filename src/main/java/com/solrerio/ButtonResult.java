package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.DataSet;

/**
 * Parcelable result carrying a DataSet, a callback and a flag. Equality, hashing and toString use
 * only dataSet.
 */
public final class ButtonResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ButtonResult> CREATOR = new ButtonResultCreator();
    public final DataSet dataSet;
    public final ResponseCallback callback;
    public final boolean enabled;

    public ButtonResult(DataSet dataSet, IBinder iBinder, boolean enabled) {
        this.dataSet = dataSet;
        // Used when unparceling: the raw binder is wrapped as a callback.
        this.callback = DataSourcesCallbackStub.asInterface(iBinder);
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ButtonResult)) {
            return false;
        }
        ButtonResult buttonResult = (ButtonResult) other;
        // callback and enabled are ignored, so results with equal data sets are equal. This
        // matches hashCode.
        return ObjectUtils.equal(this.dataSet, buttonResult.dataSet);
    }

    @Override
    public final int hashCode() {
        return ObjectUtils.hashAll(this.dataSet);
    }

    @Override
    public final String toString() {
        ObjectUtils.ToStringHelper stringHelper = ObjectUtils.toStringHelper(this);
        stringHelper.add("dataSet", this.dataSet);
        return stringHelper.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // Field ids 1, 2 and 4 must match the ids ButtonResultCreator reads.
        SafeParcelWriter.writeParcelable(parcel, 1, this.dataSet, flags, false);
        ResponseCallback responseCallback = this.callback;
        // A null callback is written as a null binder.
        SafeParcelWriter.writeIBinder(parcel, 2, responseCallback == null ? null : responseCallback.asBinder(), false);
        SafeParcelWriter.writeBoolean(parcel, 4, this.enabled);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    public ButtonResult(DataSet dataSet, ResponseCallback callback, boolean enabled) {
        this.dataSet = dataSet;
        this.callback = callback;
        this.enabled = enabled;
    }
}
