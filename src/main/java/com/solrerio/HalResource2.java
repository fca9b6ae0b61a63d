package com.solrerio;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Parcelable HAL resource whose stats lists are carried in the parcel. The embedded map is rebuilt
 * on read.
 */
public class HalResource2 extends HalResource implements ParcelableModel2 {

    public transient ArrayList<StatEntry> stats;
    public transient ArrayList<StatEntry> summaryStats;

    @SerializedName("_embedded")
    public Map<String, ArrayList<StatEntry>> embedded;

    public HalResource2(Parcel parcel) {
        super();

        stats = new ArrayList<StatEntry>();
        parcel.readList(stats, StatEntry.class.getClassLoader());
        // An empty list read from the parcel becomes null, which mirrors writeToParcel writing an
        // empty list for null.
        stats = stats.size() == 0 ? null : stats;

        summaryStats = new ArrayList<StatEntry>();
        parcel.readList(summaryStats, StatEntry.class.getClassLoader());
        summaryStats = summaryStats.size() == 0 ? null : summaryStats;

        // embedded exists only when stats is non-empty. Summary stats without stats are therefore
        // left out of it, though still kept in summaryStats.
        embedded = stats == null ? null : new HashMap<String, ArrayList<StatEntry>>();
        if (embedded != null) {
            embedded.put("stats", stats);
            if (summaryStats != null)
                embedded.put("summary_stats", summaryStats);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Null is written as an empty list so the reader always finds two lists in order. Links
        // from the parent class are not written.
        parcel.writeList(stats == null ? new ArrayList<>(0) : stats);
        parcel.writeList(summaryStats == null ? new ArrayList<>(0) : summaryStats);
    }

    public static Parcelable.Creator<HalResource2> CREATOR = new Parcelable.Creator<HalResource2>() {
        @Override
        public HalResource2 createFromParcel(Parcel parcel) {
            return new HalResource2(parcel);
        }

        @Override
        public HalResource2[] newArray(int i) {
            return new HalResource2[i];
        }
    };

    public HalResource2() {
    }

    @Override
    public Resource getSelfLink() {
        // Returns null when there is no "self" link.
        Relationship relationship = getLink("self");
        if (relationship == null)
            return null;

        return new TaggedIdentifier<>(relationship.getId(), relationship.getHref());
    }
}
