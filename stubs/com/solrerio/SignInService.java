// Stand-in for the Play Services binder interface ISignInService (not in the sources): the calls its proxy SignInServiceProxy makes.
package com.solrerio;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The binder interface ISignInService.
 */
public interface SignInService extends IInterface {
    void sendSignInOptions(SignInOptions2 options, int value, boolean flag) throws RemoteException;

    void sendSyncState(int state) throws RemoteException;

    void sendSignInRequest(ActionResult actionResult, SignInCallbacks signInCallbacks) throws RemoteException;
}
