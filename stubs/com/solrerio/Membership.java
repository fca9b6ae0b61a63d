// Stand-in for an Under Armour record SDK entity type (the SDK is not served); the self link comes
// from HalResource.
package com.solrerio;

import android.os.Parcelable;

public interface Membership extends Parcelable {
}
