package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Identifier with an optional timestamp and label, written to parcels in the order id, timestamp,
 * label, flags.
 */
public class TaggedIdentifier<T> implements Resource<T>
{

    public final String id;
    public final long timestamp;
    public final String label;
    public final int flags;

    public static final Parcelable.Creator<TaggedIdentifier>
            CREATOR = new Parcelable.Creator<TaggedIdentifier>()
    {
        @Override
        public TaggedIdentifier createFromParcel(Parcel in)
        {
            return new TaggedIdentifier<>(in);
        }

        @Override
        public TaggedIdentifier[] newArray(int size)
        {
            return new TaggedIdentifier[size];
        }
    };

    public boolean isValid()
    {
        return true;
    }

    @Override
    public String getId()
    {
        return id;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    @Override
    public String getLabel()
    {
        return label;
    }

    public TaggedIdentifier(String id, String tag)
    {
        this.id = id;
        label = tag;
        // -1 marks that no timestamp was given.
        timestamp = -1;
        flags = 0;
    }

    public TaggedIdentifier(String id, long timestamp, String tag)
    {
        this.id = id;
        label = tag;
        this.timestamp = timestamp;
        this.flags = 0;
    }

    public TaggedIdentifier(String id)
    {
        // The single argument becomes the label while the id is null.
        this((String) null, id);
    }

    /**
     * Fields are read in the same order writeToParcel writes them; changing one order breaks the
     * other.
     */
    public TaggedIdentifier(Parcel in)
    {
        this.id = in.readString();
        this.timestamp = in.readLong();
        this.label = in.readString();
        this.flags = in.readInt();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.id);
        dest.writeLong(this.timestamp);
        dest.writeString(this.label);
        dest.writeInt(this.flags);
    }
}
