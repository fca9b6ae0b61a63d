// Stand-in for the binder proxy of Play Services' +1 button creator (plus not served): sends
// IRemoteCommand's one call to a creator in another process.
package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Forwards execute across the binder as transaction 1, the first and only call IRemoteCommand
 * declares.
 */
public final class RemoteCommandProxy extends RemoteServiceProxy2 implements IRemoteCommand {
    public RemoteCommandProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.plus.internal.IPlusOneButtonCreator");
    }

    @Override
    public RemoteObject execute(RemoteObject wrapper, int first, int second, String text, int third) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelCodec.writeStrongInterface(data, wrapper);
        data.writeInt(first);
        data.writeInt(second);
        data.writeString(text);
        data.writeInt(third);
        Parcel reply = transactAndReadReply(1, data);
        RemoteObject result = RemoteObject.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
