package com.solrerio;

import android.os.IInterface;
import android.os.RemoteException;

public interface ResultCallback4 extends IInterface
{
    /**
     * The call crosses a binder, so it can fail with RemoteException.
     */
    public abstract void onResult(CallbackResult result) throws RemoteException;
}
