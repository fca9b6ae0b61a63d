// Stand-in for the Play Services maps binder interface IGoogleMapDelegate (maps not served): the
// map a map-ready callback is handed; the map itself is drawn by Play services, absent here.
package com.solrerio;

import android.os.IInterface;

/**
 * The binder interface of a map.
 */
public interface CallbackResult extends IInterface {
}
