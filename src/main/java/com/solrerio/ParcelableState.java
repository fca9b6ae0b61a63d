package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved state for a parcel. The fields must be read in exactly the order writeToParcel writes
 * them.
 */
public final class ParcelableState implements Parcelable {
  public static final Parcelable.Creator<ParcelableState> CREATOR = new Parcelable.Creator<ParcelableState>() {
    public ParcelableState createFromParcel(Parcel in) {
      return new ParcelableState(in);
    }

    public ParcelableState[] newArray(int size) {
      return new ParcelableState[size];
    }
  };

  public ParcelableState() {
    super();
  }

  public ParcelableState(Parcel parcel) {
    super();

    // Reading order: entries, keys, values, index, size. It must match writeToParcel.
    entries = parcel.createTypedArray(StateEntry.CREATOR);
    keys = parcel.createIntArray();
    values = parcel.createTypedArray(StateValue.CREATOR);
    index = parcel.readInt();
    size = parcel.readInt();
  }

  /**
   * -1 is the initial index value of a new instance.
   */
  public int index = -1;
  public int size;

  public StateEntry[] entries;
  public int[] keys;
  public StateValue[] values;

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Writing order must stay in step with the Parcel constructor.
    dest.writeTypedArray(entries, flags);
    dest.writeIntArray(keys);
    dest.writeTypedArray(values, flags);
    dest.writeInt(index);
    dest.writeInt(size);
  }
}
