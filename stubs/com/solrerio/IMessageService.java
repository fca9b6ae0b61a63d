package com.solrerio;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the message service a ClientCallbackService binds: it hands a message channel's
 * events to the given callback. Stub is the in-process binder.
 */
public interface IMessageService extends IInterface {
    void onChannelReady(IMessageCallback callback, Bundle extras) throws RemoteException;

    void onPostMessage(IMessageCallback callback, String message, Bundle extras) throws RemoteException;

    /** In-process binder of the service. */
    abstract class Stub extends Binder implements IMessageService {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
