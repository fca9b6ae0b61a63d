// Stand-in for Play Services' location listener transport (location not served): the binder the
// location service calls with each fix; each fix reaches the app's listener through its
// ListenerHolder, on the holder's looper.
package com.solrerio;

import android.location.Location;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder side of one registered LocationListener: transaction 1 carries a Location.
 */
public final class LocationListenerWrapper extends RemoteStub {
    public final ListenerHolder<LocationListener> holder;

    public LocationListenerWrapper(ListenerHolder<LocationListener> holder) {
        super("com.google.android.gms.location.ILocationListener");
        this.holder = holder;
    }

    public final synchronized void onLocationChanged(Location location) {
        this.holder.post(new LocationCallback(this, location));
    }

    /**
     * Later fixes find no listener and are dropped.
     */
    public final synchronized void unregister() {
        this.holder.clear();
    }

    @Override
    public final boolean handleTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        onLocationChanged(ParcelCodec.<Location>createParcelable(data, Location.CREATOR));
        return true;
    }
}
