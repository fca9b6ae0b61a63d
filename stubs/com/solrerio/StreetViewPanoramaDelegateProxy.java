// Stand-in for Play Services' maps IStreetViewPanoramaDelegate proxy (maps not served): wraps a
// panorama binder from another process; the interface names no calls.
package com.solrerio;

import android.os.IBinder;

/**
 * Proxy of a remote panorama.
 */
public final class StreetViewPanoramaDelegateProxy extends RemoteServiceProxy2 implements StreetViewPanoramaDelegate {
    /**
     * No calls, unlike the Play Services panorama delegate.
     */
    public StreetViewPanoramaDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
    }
}
