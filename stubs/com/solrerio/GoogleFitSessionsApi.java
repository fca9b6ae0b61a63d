// Stand-in for the Play Services binder interface IGoogleFitSessionsApi (not in the sources): the calls its proxy GoogleFitSessionsApiProxy makes.
package com.solrerio;

import android.os.IInterface;

/**
 * The binder interface IGoogleFitSessionsApi.
 */
public interface GoogleFitSessionsApi extends IInterface {

}
