// Stand-in for Play Services measurement's conditional user property parcel (measurement not
// served): the safe parcel that GoalTrackingCreator reads back.
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user property with the events that set, time out and expire it. Safe-parcel fields 2 to 12.
 */
public final class Command2 extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Command2> CREATOR = new GoalTrackingCreator();

    public final String appId;
    public final String origin;
    public final UserAttributeParcel property;
    public final long creationTimestamp;
    public final boolean active;
    public final String triggerEventName;
    public final EventRecord timedOutEvent;
    public final long triggerTimeout;
    public final EventRecord triggeredEvent;
    public final long timeToLive;
    public final EventRecord expiredEvent;

    public Command2(String appId, String origin, UserAttributeParcel property, long creationTimestamp, boolean active,
            String triggerEventName, EventRecord timedOutEvent, long triggerTimeout, EventRecord triggeredEvent,
            long timeToLive, EventRecord expiredEvent) {
        this.appId = appId;
        this.origin = origin;
        this.property = property;
        this.creationTimestamp = creationTimestamp;
        this.active = active;
        this.triggerEventName = triggerEventName;
        this.timedOutEvent = timedOutEvent;
        this.triggerTimeout = triggerTimeout;
        this.triggeredEvent = triggeredEvent;
        this.timeToLive = timeToLive;
        this.expiredEvent = expiredEvent;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, this.appId, false);
        SafeParcelWriter.writeString(parcel, 3, this.origin, false);
        SafeParcelWriter.writeParcelable(parcel, 4, this.property, flags, false);
        SafeParcelWriter.writeLong(parcel, 5, this.creationTimestamp);
        SafeParcelWriter.writeBoolean(parcel, 6, this.active);
        SafeParcelWriter.writeString(parcel, 7, this.triggerEventName, false);
        SafeParcelWriter.writeParcelable(parcel, 8, this.timedOutEvent, flags, false);
        SafeParcelWriter.writeLong(parcel, 9, this.triggerTimeout);
        SafeParcelWriter.writeParcelable(parcel, 10, this.triggeredEvent, flags, false);
        SafeParcelWriter.writeLong(parcel, 11, this.timeToLive);
        SafeParcelWriter.writeParcelable(parcel, 12, this.expiredEvent, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
