// Stand-in for the Play Services maps binder interface IOnStreetViewPanoramaReadyCallback (maps
// not served): told when a panorama is ready.
package com.solrerio;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Receives the ready panorama; the call crosses a binder.
 */
public interface StreetViewPanoramaReadyCallback extends IInterface {
    void onStreetViewPanoramaReady(StreetViewPanoramaDelegate delegate) throws RemoteException;
}
