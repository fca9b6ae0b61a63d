// Stand-in for Play Services measurement's event parameters (measurement not served): a safe
// parcel holding a Bundle of parameter values, read back by key.
package com.solrerio;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.Iterator;

/**
 * Event parameters: a Bundle kept private, iterated by key. Field 2 of the parcel is the bundle.
 */
public final class StringKeyMap extends AbstractSafeParcelable implements Iterable<String> {
    public static final Parcelable.Creator<StringKeyMap> CREATOR = new Parcelable.Creator<StringKeyMap>() {
        @Override
        public StringKeyMap createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            Bundle bundle = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                if (SafeParcelReader.getFieldId(header) == 2) {
                    bundle = SafeParcelReader.createBundle(parcel, header);
                } else {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new StringKeyMap(bundle);
        }

        @Override
        public StringKeyMap[] newArray(int size) {
            return new StringKeyMap[size];
        }
    };

    public final Bundle bundle;

    public StringKeyMap(Bundle bundle) {
        this.bundle = bundle;
    }

    public static Bundle getMap(StringKeyMap map) {
        // Returns the held Bundle itself, so a caller's changes show up in these parameters and in
        // what writeToParcel writes; Play Services' event parameters hand out a copy.
        return map.bundle;
    }

    public final Object get(String key) {
        return this.bundle.get(key);
    }

    public final int size() {
        return this.bundle.size();
    }

    @Override
    public final Iterator<String> iterator() {
        return new KeyIterator(this);
    }

    @Override
    public final String toString() {
        return this.bundle.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBundle(parcel, 2, this.bundle, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
