package com.solrerio;

import android.os.IInterface;
import android.os.RemoteException;

public interface ResultCallback7 extends IInterface {
    void onResult(CallbackResult result) throws RemoteException;
}
