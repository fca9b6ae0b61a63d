// Stand-in for Play Services' maps IGoogleMapDelegate proxy (maps not served): wraps a map binder
// from another process; the map interface (CallbackResult) names no calls.
package com.solrerio;

import android.os.IBinder;

/**
 * Proxy of a remote map.
 */
public final class GoogleMapDelegateProxy extends RemoteServiceProxy2 implements CallbackResult {
    public GoogleMapDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IGoogleMapDelegate");
    }
}
