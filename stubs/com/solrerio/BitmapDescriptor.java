// Stand-in for Play Services' maps BitmapDescriptor (maps not served): a marker image, held as
// the wrapped object the maps renderer made from it.
package com.solrerio;

/**
 * An image for a marker; only the maps renderer reads the wrapped object.
 */
public final class BitmapDescriptor {
    public final RemoteObject remoteObject;

    public BitmapDescriptor(RemoteObject remoteObject) {
        this.remoteObject = Preconditions.checkNotNull(remoteObject);
    }

    /**
     * The renderer's wrapped image.
     */
    public final RemoteObject getRemoteObject() {
        return this.remoteObject;
    }
}
