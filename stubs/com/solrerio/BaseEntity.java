// Stand-in for the Under Armour record SDK's entity list base (the SDK is not served).
package com.solrerio;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a collection: its entities, the collection's total count and the page links.
 */
public abstract class BaseEntity<T> extends HalResource {
    public final ArrayList<T> items = new ArrayList<>();
    public int totalCount;

    public BaseEntity() {
    }

    public BaseEntity(Parcel in) {
        super(in);
        in.readList(items, getClass().getClassLoader());
        totalCount = in.readInt();
    }

    /**
     * The name the entities are listed under in the service's "_embedded" map.
     */
    public abstract String getCollectionName();

    public void add(T item) {
        items.add(item);
    }

    public List<T> getAll() {
        return items;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(items);
        dest.writeInt(totalCount);
    }
}
