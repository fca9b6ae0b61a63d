package com.solrerio;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.activitystory.Attachment;

import java.util.ArrayList;

public class AttachmentsPayload implements Parcelable {
    public static final Parcelable.Creator<AttachmentsPayload> CREATOR = new Parcelable.Creator<AttachmentsPayload>() {
        @Override
        public AttachmentsPayload createFromParcel(Parcel parcel) {
            return new AttachmentsPayload(parcel);
        }

        @Override
        public AttachmentsPayload[] newArray(int i) {
            return new AttachmentsPayload[i];
        }
    };
    @SerializedName("count")
    public Integer count;
    @SerializedName("items")
    public ArrayList<Attachment> items;

    public AttachmentsPayload() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeValue keeps a null count distinct from zero.
        parcel.writeValue(this.count);
        parcel.writeList(this.items);
    }

    /**
     * Fields must be read in the order writeToParcel writes them: count, then items.
     */
    public AttachmentsPayload(Parcel parcel) {
        this.count = (Integer) parcel.readValue(Integer.class.getClassLoader());
        // Elements are loaded through AttachmentEntry's class loader, so they must be reachable
        // from it.
        this.items = parcel.readArrayList(AttachmentEntry.class.getClassLoader());
    }
}
