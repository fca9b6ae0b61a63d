package com.solrerio;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.activitystory.ActivityStoryActor;
import com.ua.zenvenix.activitystory.ActivityStoryObject;
import com.ua.zenvenix.activitystory.ActivityStoryTarget;
import com.ua.zenvenix.activitystory.ActivityStoryVerb;

import java.util.Date;

/**
 * Activity story resource; the parcel field order in writeToParcel and the Parcel constructor must
 * match exactly.
 */
public class ActivityStory extends HalResource implements ActivityItem {
    public static Parcelable.Creator<ActivityStory> CREATOR = new Parcelable.Creator<ActivityStory>() {
        @Override
        public ActivityStory createFromParcel(Parcel parcel) {
            return new ActivityStory(parcel);
        }

        @Override
        public ActivityStory[] newArray(int size) {
            return new ActivityStory[size];
        }
    };
    @SerializedName("id")
    public String activityId;
    @SerializedName("actor")
    public ActivityStoryActor actor;
    @SerializedName("attachments")
    public Attachments attachments;
    @SerializedName("comments")
    public ActivityCollection comments;
    @SerializedName("likes")
    public ActivityCollection likes;
    @SerializedName("object")
    public ActivityStoryObject object;
    @SerializedName("published")
    public Date publishedDate;
    @SerializedName("reposts")
    public Reposts reposts;
    @SerializedName("sharing")
    public Sharing sharing;
    @SerializedName("source")
    public ActivitySource source;
    @SerializedName("target")
    public ActivityStoryTarget target;
    @SerializedName("template")
    public ActivityTemplate template;
    @SerializedName("verb")
    public ActivityStoryVerb verb;

    public ActivityStory() {
    }

    public ActivityStory(Parcel in) {
        super(in);
        boolean hasDate = true;
        this.activityId = in.readString();
        this.actor = (ActivityStoryActor) in.readParcelable(ActivityStoryActor.class.getClassLoader());
        // A value of -1 stands for a null verb; any other value is an ordinal, so reordering
        // ActivityStoryVerb breaks parcels that are already written.
        int verbIdx = in.readInt();
        this.verb = verbIdx == -1 ? null : ActivityStoryVerb.values()[verbIdx];
        this.object = (ActivityStoryObject) in.readParcelable(ActivityStoryObject.class.getClassLoader());
        // -1 stands for a null date, so a timestamp of exactly -1 ms is read back as null.
        long date = in.readLong();
        if (date == -1) {
            hasDate = false;
        }
        this.publishedDate = hasDate ? new Date(date) : null;
        this.template = (ActivityTemplate) in.readParcelable(Template.class.getClassLoader());
        this.target = (ActivityStoryTarget) in.readParcelable(ActivityStoryTarget.class.getClassLoader());
        this.comments = (ActivityCollection) in.readParcelable(ActivityCollection.class.getClassLoader());
        this.likes = (ActivityCollection) in.readParcelable(ActivityCollection.class.getClassLoader());
        // Uses the ActivityCollection class loader for Reposts; this must stay in step with
        // whatever writes reposts.
        this.reposts = (Reposts) in.readParcelable(ActivityCollection.class.getClassLoader());
        this.attachments = (Attachments) in.readParcelable(Attachments.class.getClassLoader());
        this.sharing = (Sharing) in.readParcelable(Sharing.class.getClassLoader());
        this.source = (ActivitySource) in.readParcelable(ActivitySource.class.getClassLoader());
    }

    @Override
    public Resource<ActivityItem> getSelfLink() {
        Relationship link = getLink("self");
        if (link == null) {
            return null;
        }
        return new TaggedIdentifier<>(link.getId(), link.getHref());
    }

    @Override
    public Template getTemplate() {
        return this.template;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int verbIndex = -1;
        super.writeToParcel(dest, flags);
        dest.writeString(this.activityId);
        dest.writeParcelable(this.actor, 0);
        if (this.verb != null) {
            verbIndex = this.verb.ordinal();
        }
        dest.writeInt(verbIndex);
        dest.writeParcelable(this.object, 0);
        // Writes -1 for a null date, which the Parcel constructor reads back as null.
        dest.writeLong(this.publishedDate != null ? this.publishedDate.getTime() : -1);
        dest.writeParcelable(this.template, flags);
        dest.writeParcelable(this.target, flags);
        dest.writeParcelable(this.comments, flags);
        dest.writeParcelable(this.likes, flags);
        dest.writeParcelable(this.reposts, flags);
        dest.writeParcelable(this.attachments, flags);
        dest.writeParcelable(this.sharing, flags);
        dest.writeParcelable(this.source, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
