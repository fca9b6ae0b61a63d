package com.solrerio;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Stand-in for the client callback a ClientCallbackService passes messages on to.
 */
public interface IMessageCallback {
    void onChannelReady(Bundle extras) throws RemoteException;

    void onPostMessage(String message, Bundle extras) throws RemoteException;
}
