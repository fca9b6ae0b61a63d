package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

/**
 * SparseArray of Parcelables that can travel in a Parcel. Data is written as the count, then the
 * keys, then the values, and the constructor must read them in that same order.
 */
public class ParcelableSparseArray extends SparseArray<Parcelable> implements Parcelable {
    public static final Creator<ParcelableSparseArray> CREATOR = new ClassLoaderCreator<ParcelableSparseArray>() {
        public ParcelableSparseArray[] newArray(int size) {
            return new ParcelableSparseArray[size];
        }

        public ParcelableSparseArray createFromParcel(Parcel in, ClassLoader loader) {
            return new ParcelableSparseArray(in, loader);
        }

        // This overload passes a null class loader, while the other forwards the loader it is
        // given.
        public ParcelableSparseArray createFromParcel(Parcel in) {
            return new ParcelableSparseArray(in, null);
        }
    };

    public ParcelableSparseArray() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        int N = size();
        int[] keys = new int[N];
        Parcelable[] parcelables = new Parcelable[N];
        for (int index = 0; index < N; index++) {
            keys[index] = keyAt(index);
            parcelables[index] = valueAt(index);
        }
        dest.writeInt(N);
        dest.writeIntArray(keys);
        dest.writeParcelableArray(parcelables, flags);
    }

    /**
     * Keys and values are paired by index. Key i is stored with value i.
     */
    public ParcelableSparseArray(Parcel in, ClassLoader loader) {
        int N = in.readInt();
        // The count read first sizes the array. readIntArray requires the array length to match
        // the length that was written.
        int[] keys = new int[N];
        in.readIntArray(keys);
        Parcelable[] parcelables = in.readParcelableArray(loader);
        for (int index = 0; index < N; index++) {
            put(keys[index], parcelables[index]);
        }
    }
}
