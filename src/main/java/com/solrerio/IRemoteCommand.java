package com.solrerio;

import android.os.IInterface;
import android.os.RemoteException;

public interface IRemoteCommand extends IInterface {
    /**
     * A remote call across a binder, which can throw RemoteException.
     */
    RemoteObject execute(RemoteObject wrapper, int first, int second, String text, int third) throws RemoteException;
}
