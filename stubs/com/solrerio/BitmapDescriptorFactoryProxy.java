// Stand-in for the binder proxy of Play Services' maps IBitmapDescriptorFactoryDelegate (maps not
// served): sends fromBitmap to a maps renderer in another process. No such renderer is
// installed here; the sources show no transaction codes, so the call goes as transaction 1, the
// first call the stand-in BitmapDescriptorFactoryDelegate declares.
package com.solrerio;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Forwards fromBitmap across the binder and reads back the wrapped image.
 */
public final class BitmapDescriptorFactoryProxy extends RemoteServiceProxy2 implements BitmapDescriptorFactoryDelegate {
    public BitmapDescriptorFactoryProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.BitmapDescriptorFactoryDelegate");
    }

    @Override
    public RemoteObject fromBitmap(Bitmap bitmap) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelCodec.writeParcelable(data, bitmap);
        Parcel reply = transactAndReadReply(1, data);
        RemoteObject result = RemoteObject.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
