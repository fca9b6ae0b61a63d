// Stand-in for the Play Services binder interface IDynamiteLoader (not in the sources): the calls its proxy DynamiteLoaderProxy makes.
package com.solrerio;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The binder interface IDynamiteLoader.
 */
public interface DynamiteLoader extends IInterface {
    RemoteObject createModuleContext(RemoteObject object, String name, int value) throws RemoteException;

    int getModuleVersion(RemoteObject object, String name, boolean flag) throws RemoteException;

    int getLoaderVersion() throws RemoteException;

    int getModuleVersionV2(RemoteObject object, String name, boolean flag) throws RemoteException;

    RemoteObject createModuleContextV2(RemoteObject object, String name, int value) throws RemoteException;
}
