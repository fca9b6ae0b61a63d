package com.solrerio;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.List;

public final class WorkoutSegment extends AbstractSafeParcelable {
    public static final Parcelable.Creator<WorkoutSegment> CREATOR = new DataPointParcelCreator();
    public final List<Integer> ids;
    public final String label;
    public final int level;
    public final float score;
    public final Uri uri;

    public WorkoutSegment(List<Integer> list, String label, Uri uri, float score, int level) {
        // A read-only view of the caller's list: later changes to that list still show through,
        // and a null list throws.
        this.ids = Collections.unmodifiableList(list);
        this.label = label;
        this.uri = uri;
        this.score = score;
        this.level = level;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field ids 1 to 5 identify each value in the parcel. They must stay in step with the
        // CREATOR that reads them.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeIntegerList(parcel, 1, this.ids, false);
        SafeParcelWriter.writeString(parcel, 2, this.label, false);
        SafeParcelWriter.writeParcelable(parcel, 3, this.uri, flags, false);
        SafeParcelWriter.writeFloat(parcel, 4, this.score);
        SafeParcelWriter.writeInt(parcel, 5, this.level);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
