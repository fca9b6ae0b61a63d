package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Growable int list that can be parcelled; only the first size entries of values are meaningful.
 */
public class IntArrayList implements Parcelable {
      public static final int[] EMPTY_INTS = new int[0];
      public static final Parcelable.Creator<IntArrayList> CREATOR;
      public int[] values;
      public int size;
      public IntArrayList() {
        this.values = EMPTY_INTS;
        this.size = 0;
      }
      public IntArrayList(Parcel in) {
        this.values = in.createIntArray();
        this.size = in.readInt();
      }
      public void add(int value) {
        if (this.size == this.values.length) {
          // Short arrays grow by 12 slots, longer ones double, so adds stay amortised constant: 0
          // becomes 12, 12 becomes 24, 24 becomes 48.
          int[] newValues = new int[this.values.length < 12 ? this.values.length + 12 : 2 * this.values.length];
          System.arraycopy(this.values, 0, newValues, 0, this.size);
          this.values = newValues;
        }
        this.values[this.size++] = value;
      }
      /**
       * Keeps the backing array, so the capacity is reused by later adds.
       */
      public void clear() {
        this.size = 0;
      }
      /**
       * Copies only the live entries, so spare capacity never leaks to callers.
       */
      public int[] toArray() {
        int[] result = new int[this.size];
        System.arraycopy(this.values, 0, result, 0, this.size);
        return result;
      }
      @Override
      public int describeContents() {
        return 0;
      }
      @Override
      public void writeToParcel(Parcel out, int flags) {
        // The whole backing array is written, spare slots included; the constructor reading a
        // Parcel must read the array and then size in this same order.
        out.writeIntArray(this.values);
        out.writeInt(this.size);
      }
      static  {
        CREATOR = new Parcelable.Creator<IntArrayList>() {
            @Override
            public IntArrayList createFromParcel(Parcel in) {
              return new IntArrayList(in);
            }
          
            @Override
            public IntArrayList[] newArray(int size) {
              return new IntArrayList[size];
            }
          };
      }
    }
