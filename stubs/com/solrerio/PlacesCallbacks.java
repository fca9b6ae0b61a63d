// Stand-in for Play Services' Places callbacks binder interface (places not served): where the
// Places service sends its results; no caller here uses any of its calls.
package com.solrerio;

import android.os.IInterface;

/**
 * Receives the Places service's results.
 */
public interface PlacesCallbacks extends IInterface {
}
