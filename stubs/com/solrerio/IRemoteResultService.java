// Stand-in for the Play Services binder interface ICertData (not in the sources): the calls its proxy CertDataProxy makes.
package com.solrerio;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The binder interface ICertData.
 */
public interface IRemoteResultService extends IInterface {
    RemoteObject getConfig() throws RemoteException;

    int getVersion() throws RemoteException;
}
