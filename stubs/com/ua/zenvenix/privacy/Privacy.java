// Stand-in for the Under Armour record SDK's privacy setting type (the SDK is not served).
package com.ua.zenvenix.privacy;

import android.os.Parcelable;

/**
 * Who may see an item.
 */
public interface Privacy extends Parcelable {
    enum Level {
    }

    Level getLevel();
}
