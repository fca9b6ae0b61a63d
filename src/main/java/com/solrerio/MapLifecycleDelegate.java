package com.solrerio;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Lifecycle calls are forwarded across a binder, so each may throw RemoteException.
 */
public interface MapLifecycleDelegate extends IInterface {
    void onResume() throws RemoteException;

    void onCreate(Bundle bundle) throws RemoteException;

    void getMapAsync(ResultCallback4 callback) throws RemoteException;

    void onPause() throws RemoteException;

    void onSaveInstanceState(Bundle bundle) throws RemoteException;

    void onDestroy() throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;

    RemoteObject getView() throws RemoteException;

    void onLowMemory() throws RemoteException;
}
