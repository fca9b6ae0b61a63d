// Stand-in for the Play Services binder interface IGoogleCertificatesApi (not in the sources): the calls its proxy GoogleCertificatesProxy makes.
package com.solrerio;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The binder interface IGoogleCertificatesApi.
 */
public interface CertificatesApi extends IInterface {
    boolean isCertificateValid(SessionToken sessionToken, RemoteObject iObjectWrapper) throws RemoteException;
}
