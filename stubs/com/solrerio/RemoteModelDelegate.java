// Stand-in for the Play Services maps model delegate binder interfaces (maps not served): the
// equality and hash calls RemoteHandle makes on a renderer-side object.
package com.solrerio;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * A renderer-side map object; equality and hashing are answered by the renderer.
 */
public interface RemoteModelDelegate extends IInterface {
    boolean isEqualTo(RemoteModelDelegate other) throws RemoteException;

    int remoteHashCode() throws RemoteException;
}
