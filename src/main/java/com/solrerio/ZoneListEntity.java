package com.solrerio;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ZoneListEntity extends HalResource implements MapModelHolder {
    @SerializedName("zones")
    public List<NamedTimeRange> zones;
    /**
     * Not written to the parcel. It is rebuilt on demand.
     */
    public transient Resource<MapModelHolder> cachedSelfLink;

    public ZoneListEntity() {
        this.zones = new ArrayList();
    }

    @Override
    public Resource<MapModelHolder> getSelfLink() {
        // Cached once found. When there is no self link, the lookup repeats on every call and
        // returns null.
        if (this.cachedSelfLink == null) {
            Relationship relationship = getLink("self");
            if (relationship != null) {
                this.cachedSelfLink = new TaggedIdentifier<>(relationship.getId(), relationship.getHref());
            }
        }
        return this.cachedSelfLink;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(this.zones);
    }

    public ZoneListEntity(Parcel in) {
        super(in);
        // The list must exist before readList, which appends to it.
        this.zones = new ArrayList();
        in.readList(this.zones, NamedTimeRange.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ZoneListEntity> CREATOR = new Parcelable.Creator<ZoneListEntity>() {
        @Override
        public ZoneListEntity createFromParcel(Parcel source) {
            return new ZoneListEntity(source);
        }

        @Override
        public ZoneListEntity[] newArray(int size) {
            return new ZoneListEntity[size];
        }
    };
}
