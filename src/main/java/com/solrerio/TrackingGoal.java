package com.solrerio;

import android.os.Parcelable;

/**
 * Goal identified by a Long local id plus String remote and tracking ids.
 */
public interface TrackingGoal extends TaskResult2, Parcelable {
    Long getLocalId();

    String getRemoteId();

    String getTrackingId();

    void setLocalId(Long localId);

    void setRemoteId(String remoteId);

    void setTrackingId(String trackingId);
}
