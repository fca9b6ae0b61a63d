package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Backs the TrackingGoal accessors with its fields: the tracking id is stored in title, the local
 * id in serverId and the remote id in description.
 */
public class IdentifiedParcel implements TrackingGoal, Parcelable {
    public static final Parcelable.Creator<IdentifiedParcel> CREATOR = new Parcelable.Creator<IdentifiedParcel>() {
        @Override // android.os.Parcelable.Creator
        public IdentifiedParcel createFromParcel(Parcel parcel) {
            return new IdentifiedParcel(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public IdentifiedParcel[] newArray(int size) {
            return new IdentifiedParcel[size];
        }
    };
    public String title;
    public Long serverId;
    public String description;

    @Override // com.solrerio.TrackingGoal
    public Task getMetadata() {
        // Always returns null here.
        return null;
    }

    @Override // com.solrerio.TrackingGoal
    public Long getLocalId() {
        return this.serverId;
    }

    @Override // com.solrerio.TrackingGoal
    public String getRemoteId() {
        return this.description;
    }

    @Override // com.solrerio.TrackingGoal
    public String getTrackingId() {
        return this.title;
    }

    @Override // com.solrerio.TrackingGoal
    public void setLocalId(Long localId) {
        this.serverId = localId;
    }

    @Override // com.solrerio.TrackingGoal
    public void setRemoteId(String remoteId) {
        this.description = remoteId;
    }

    @Override // com.solrerio.TrackingGoal
    public void setTrackingId(String trackingId) {
        this.title = trackingId;
    }

    /**
     * Write order is title, serverId, description, and the Parcel constructor must read them back
     * in that order. serverId goes through writeValue, so a null Long survives the round trip.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.title);
        parcel.writeValue(this.serverId);
        parcel.writeString(this.description);
    }

    public int describeContents() {
        return 0;
    }

    public IdentifiedParcel() {
    }

    public IdentifiedParcel(Parcel parcel) {
        this.title = parcel.readString();
        this.serverId = (Long) parcel.readValue(Long.class.getClassLoader());
        this.description = parcel.readString();
    }
}
