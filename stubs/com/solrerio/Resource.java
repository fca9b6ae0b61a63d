// Stand-in for the Under Armour record SDK's resource reference type (the SDK is not served).
package com.solrerio;

import android.os.Parcelable;

/**
 * A reference to a resource of type T, by id, with an optional label or url.
 */
public interface Resource<T> extends Parcelable {
    String getId();

    default String getLabel() {
        return null;
    }

    default String getUrl() {
        return null;
    }
}
