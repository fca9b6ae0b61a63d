package com.solrerio;

import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder form of the location callback, so each call may fail with RemoteException.
 */
public interface LocationChangedCallback extends IInterface {

    void onLocationChanged(Location loc)
            throws  RemoteException;

}
