// Stand-in for the Play Services binder interface IGetInstallReferrerService (not in the sources): the calls its proxy InstallReferrerProxy makes.
package com.solrerio;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The binder interface IGetInstallReferrerService.
 */
public interface InstallReferrerService extends IInterface {
    Bundle getInstallReferrer(Bundle bundle) throws RemoteException;
}
