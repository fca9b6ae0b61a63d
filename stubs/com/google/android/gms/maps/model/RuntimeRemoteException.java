// Stand-in for Play Services' RuntimeRemoteException (maps not served).
package com.google.android.gms.maps.model;

import android.os.RemoteException;

/**
 * A RemoteException from a maps delegate, rethrown unchecked.
 */
public final class RuntimeRemoteException extends RuntimeException {
    public RuntimeRemoteException(RemoteException e) {
        super(e);
    }
}
