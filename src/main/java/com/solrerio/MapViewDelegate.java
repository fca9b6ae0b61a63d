package com.solrerio;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

/**
 * Binder interface for a remote map view; each call crosses process boundaries and may throw
 * RemoteException.
 */
public abstract interface MapViewDelegate extends IInterface
{
  /**
   * Returns the created view wrapped as a remote object; arguments are wrapped the same way.
   */
  public abstract RemoteObject onCreateView(RemoteObject inflater, RemoteObject container, Bundle savedInstanceState)
    throws RemoteException;

  public abstract void getMapAsync(ResultCallback4 callback)
    throws RemoteException;

  /**
   * Must be called before the lifecycle methods so the delegate has its activity and options.
   */
  public abstract void initialize(RemoteObject activity, GoogleMapOptions options, Bundle savedInstanceState)
    throws RemoteException;

  public abstract void onCreate(Bundle savedInstanceState)
    throws RemoteException;

  public abstract void onDestroy()
    throws RemoteException;

  public abstract void onExit()
    throws RemoteException;

  public abstract void onLowMemory()
    throws RemoteException;

  public abstract void onPause()
    throws RemoteException;

  public abstract void onResume()
    throws RemoteException;

  public abstract void onSaveInstanceState(Bundle outState)
    throws RemoteException;

  public abstract void onStart()
    throws RemoteException;

  public abstract void onStop()
    throws RemoteException;
}
