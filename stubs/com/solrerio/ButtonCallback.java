// Stand-in for the Play Services binder interface IGoogleFitHistoryApi (not in the sources): the
// call its proxy GoogleFitHistoryApiProxy makes.
package com.solrerio;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The binder interface IGoogleFitHistoryApi.
 */
public interface ButtonCallback extends IInterface {
    void onButtonResult(ButtonResult buttonResult) throws RemoteException;
}
