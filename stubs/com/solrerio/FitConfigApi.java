// Stand-in for the Play Services binder interface IGoogleFitConfigApi (not in the sources): the
// call its proxy FitConfigProxy makes.
package com.solrerio;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The binder interface IGoogleFitConfigApi.
 */
public interface FitConfigApi extends IInterface {
    void setConfig(BinderWrapper binderWrapper) throws RemoteException;
}
