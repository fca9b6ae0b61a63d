// Stand-in for Play Services' maps ICreator (maps not served): hands out the renderer's factory
// delegates.
package com.solrerio;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The maps renderer's entry point.
 */
public interface MapsDelegateCreator extends IInterface {
    CameraUpdateDelegate getCameraUpdateFactoryDelegate() throws RemoteException;

    BitmapDescriptorFactoryDelegate getBitmapDescriptorFactoryDelegate() throws RemoteException;
}
