// Stand-in for the Play Services maps binder interface IStreetViewPanoramaDelegate (maps not
// served): the panorama a panorama-ready callback is handed; Play services draws it, absent here.
package com.solrerio;

import android.os.IInterface;

/**
 * The binder interface of a Street View panorama.
 */
public interface StreetViewPanoramaDelegate extends IInterface {
}
