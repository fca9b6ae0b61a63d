package com.solrerio;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.activitystory.Attachment;

import java.util.Date;

/**
 * Parcelable holder for one story attachment, read from the "object" key.
 */
public class ActivityStory2 implements ActivityStoryAttachment {
    @SerializedName("object")
    public StoryAttachment attachment;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.attachment, flags);
    }

    public ActivityStory2() {
    }

    public ActivityStory2(Parcel in) {
        // Uses StoryAttachment's class loader. A null attachment is read back as null.
        this.attachment = (StoryAttachment) in.readParcelable(StoryAttachment.class.getClassLoader());
    }

    public static final Parcelable.Creator<ActivityStory2> CREATOR = new Parcelable.Creator<ActivityStory2>() {
        @Override
        public ActivityStory2 createFromParcel(Parcel source) {
            return new ActivityStory2(source);
        }

        @Override
        public ActivityStory2[] newArray(int size) {
            return new ActivityStory2[size];
        }
    };

    public static class StoryAttachment implements Parcelable {
        @SerializedName("uri")
        public String uri;
        @SerializedName("template")
        public String template;
        @SerializedName("type")
        public Attachment.Type type;
        @SerializedName("published")
        public Date published;
        @SerializedName("status")
        public Attachment.Status status;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.uri);
            dest.writeString(this.template);
            // A null enum or date is written as -1. Enums travel as ordinals, so reordering the
            // Attachment.Type or Attachment.Status constants changes how stored parcels decode.
            dest.writeInt(this.type == null ? -1 : this.type.ordinal());
            // A Date whose time is exactly -1 ms is read back as null.
            dest.writeLong(this.published != null ? this.published.getTime() : -1);
            dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        }

        public StoryAttachment() {
        }

        /**
         * Must read the fields in the exact order writeToParcel writes them.
         */
        public StoryAttachment(Parcel in) {
            this.uri = in.readString();
            this.template = in.readString();
            int tmpType = in.readInt();
            this.type = tmpType == -1 ? null : Attachment.Type.values()[tmpType];
            long tmpPublished = in.readLong();
            this.published = tmpPublished == -1 ? null : new Date(tmpPublished);
            int tmpStatus = in.readInt();
            this.status = tmpStatus == -1 ? null : Attachment.Status.values()[tmpStatus];
        }

        public static final Creator<StoryAttachment> CREATOR = new Creator<StoryAttachment>() {
            @Override
            public StoryAttachment createFromParcel(Parcel source) {
                return new StoryAttachment(source);
            }

            @Override
            public StoryAttachment[] newArray(int size) {
                return new StoryAttachment[size];
            }
        };
    }
}
