// Stand-in for Play Services' maps CameraUpdate (maps not served): a camera move, held as the
// wrapped object the maps renderer made for it.
package com.solrerio;

/**
 * A camera move; only the maps renderer reads the wrapped object.
 */
public final class CameraUpdate {
    public final RemoteObject remoteObject;

    public CameraUpdate(RemoteObject remoteObject) {
        this.remoteObject = Preconditions.checkNotNull(remoteObject);
    }
}
