// Stand-in for Play Services' maps IBitmapDescriptorFactoryDelegate (maps not served): the
// renderer's factory for marker images.
package com.solrerio;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Turns a bitmap into the renderer's wrapped image.
 */
public interface BitmapDescriptorFactoryDelegate extends IInterface {
    RemoteObject fromBitmap(Bitmap bitmap) throws RemoteException;
}
