package com.solrerio;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * Binder callback interface. onResult may throw RemoteException because it can cross a process
 * boundary.
 */
public interface ResponseCallback extends IInterface {
    void onResult(Status status) throws RemoteException;
}
