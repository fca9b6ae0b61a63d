package com.solrerio;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface with two argument-free calls. Either one throws RemoteException when the binder
 * call fails.
 */
public abstract interface IRevocationService
  extends IInterface
{
  public abstract void revokeAccess()
    throws RemoteException;
  
  public abstract void signOut()
    throws RemoteException;
}
