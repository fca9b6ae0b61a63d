package com.solrerio;

import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

/**
 * Equality and hashing are delegated to the remote delegate object.
 */
public final class RemoteHandle {
    public final RemoteModelDelegate delegate;

    public RemoteHandle(RemoteModelDelegate delegate) {
        Preconditions.checkNotNull(delegate);
        this.delegate = delegate;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof RemoteHandle)) {
            return false;
        }
        try {
            // A binder failure is rethrown unchecked because equals cannot declare
            // RemoteException.
            return this.delegate.isEqualTo(((RemoteHandle) obj).delegate);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final int hashCode() {
        try {
            return this.delegate.remoteHashCode();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
