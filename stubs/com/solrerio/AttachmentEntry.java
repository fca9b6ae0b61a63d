// Stand-in for an Under Armour record SDK type (the SDK is not served).
package com.solrerio;

import android.os.Parcelable;

public interface AttachmentEntry extends Parcelable {
}
