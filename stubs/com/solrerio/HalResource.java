// Stand-in for the Under Armour record SDK's HAL entity base (the SDK is not served).
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * An entity as the service sends it: its fields plus named "_links" lists. Subclasses write their
 * own fields after the links.
 */
public class HalResource implements Parcelable {
    @SerializedName("_links")
    public Map<String, ArrayList<Relationship>> links;

    public HalResource() {
    }

    public HalResource(Parcel in) {
        int count = in.readInt();
        if (count >= 0) {
            links = new HashMap<>();
            for (int i = 0; i < count; i++) {
                String name = in.readString();
                links.put(name, in.createTypedArrayList(Relationship.CREATOR));
            }
        }
    }

    public Map<String, ArrayList<Relationship>> getLinks() {
        return links;
    }

    public void setLinks(Map<String, ArrayList<Relationship>> links) {
        this.links = links;
    }

    /**
     * The first link of that name, or null.
     */
    public Relationship getLink(String name) {
        if (links == null) {
            return null;
        }
        ArrayList<Relationship> list = links.get(name);
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public Resource getSelfLink() {
        Relationship self = getLink("self");
        return self == null ? null : new TaggedIdentifier(self.getId(), self.getHref());
    }

    public Resource getResource() {
        return getSelfLink();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (links == null) {
            dest.writeInt(-1);
            return;
        }
        dest.writeInt(links.size());
        for (Map.Entry<String, ArrayList<Relationship>> entry : links.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeTypedList(entry.getValue());
        }
    }
}
