package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Logged event with its parameters, origin and time of recording.
 */
public final class EventRecord extends AbstractSafeParcelable
{
  public static final Parcelable.Creator<EventRecord> CREATOR = new RecordParcelCreator();
  public final String name;
  public final StringKeyMap params;
  public final String origin;
  public final long timestamp;

  /**
   * Copies every field from the existing record except the timestamp, which is replaced.
   */
  public EventRecord(EventRecord record, long timestamp)
  {
    Preconditions.checkNotNull(record);
    this.name = record.name;
    this.params = record.params;
    this.origin = record.origin;
    this.timestamp = timestamp;
  }

  public EventRecord(String name, StringKeyMap params, String origin, long timestamp)
  {
    this.name = name;
    this.params = params;
    this.origin = origin;
    this.timestamp = timestamp;
  }

  @Override
  public final String toString()
  {
    String originText = this.origin;
    String nameText = this.name;
    String paramsText = String.valueOf(this.params);
    // 21 is the combined length of "origin=", ",name=" and ",params=", so the builder needs no
    // resizing.
    int capacity = String.valueOf(originText).length() + 21 + String.valueOf(nameText).length() + String.valueOf(paramsText).length();
    return new StringBuilder(capacity).append("origin=").append(originText).append(",name=").append(nameText).append(",params=").append(paramsText).toString();
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags)
  {
    // Field ids 2 to 5 identify each value in the parcel; they must match the reading creator.
    int header = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeString(parcel, 2, this.name, false);
    SafeParcelWriter.writeParcelable(parcel, 3, this.params, flags, false);
    SafeParcelWriter.writeString(parcel, 4, this.origin, false);
    SafeParcelWriter.writeLong(parcel, 5, this.timestamp);
    SafeParcelWriter.finishObjectHeader(parcel, header);
  }
}
