// Stand-in for an Under Armour record SDK type (the SDK is not served).
package com.solrerio;

import android.os.Parcelable;

/**
 * One named criterion of a group's criteria.
 */
public interface CriteriaField extends Parcelable {
    String getName();
}
