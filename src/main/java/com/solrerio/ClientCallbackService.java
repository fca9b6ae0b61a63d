package com.solrerio;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * Each call is forwarded unchanged to the callback the caller passes in, so this service keeps no
 * state between calls.
 */
public class ClientCallbackService extends Service {

    public IMessageService.Stub binder = new IMessageService.Stub() {
        @Override
        public void onChannelReady(IMessageCallback callback, Bundle bundle) throws RemoteException {
            callback.onChannelReady(bundle);
        }

        @Override
        public void onPostMessage(IMessageCallback callback, String message, Bundle bundle) throws RemoteException {
            callback.onPostMessage(message, bundle);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }
}
