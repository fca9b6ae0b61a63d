package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Growable long list that can be sent through a Parcel. Only the first size entries of values are
 * live.
 */
public class ParcelableLongList implements Parcelable {
    public static final Parcelable.Creator<ParcelableLongList> CREATOR = new Parcelable.Creator<ParcelableLongList>() {

        @Override // android.os.Parcelable.Creator
        public ParcelableLongList[] newArray(int size) {
            return new ParcelableLongList[size];
        }

        @Override // android.os.Parcelable.Creator
        public ParcelableLongList createFromParcel(Parcel parcel) {
            return new ParcelableLongList(parcel);
        }
    };
    public static final long[] EMPTY_LONGS = new long[0];
    public long[] values;
    public int size;

    public ParcelableLongList() {
        this.values = EMPTY_LONGS;
        this.size = 0;
    }

    /**
     * Keeps the backing array, so clearing does not free memory.
     */
    public void clear() {
        this.size = 0;
    }

    public void add(long value) {
        long[] grown;
        long[] current = this.values;
        // Growth adds 12 slots while the capacity is under 12, then doubles: 0 becomes 12, then
        // 24, then 48.
        if (this.size == current.length) {
            int length = current.length;
            if (length < 12) {
                grown = new long[(length + 12)];
            } else {
                grown = new long[(length * 2)];
            }
            System.arraycopy(this.values, 0, grown, 0, this.size);
            this.values = grown;
        }
        long[] target = this.values;
        int index = this.size;
        this.size = index + 1;
        target[index] = value;
    }

    public long[] toArray() {
        int count = this.size;
        long[] result = new long[count];
        System.arraycopy(this.values, 0, result, 0, count);
        return result;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // The whole backing array is written, spare capacity included, followed by the count. The
        // Parcel constructor reads them back in the same order.
        parcel.writeLongArray(this.values);
        parcel.writeInt(this.size);
    }

    public ParcelableLongList(Parcel parcel) {
        this.values = parcel.createLongArray();
        this.size = parcel.readInt();
    }
}
