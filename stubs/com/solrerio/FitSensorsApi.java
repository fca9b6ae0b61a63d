// Stand-in for the Play Services binder interface IGoogleFitSensorsApi (not in the sources): the calls its proxy GoogleFitSensorsProxy makes.
package com.solrerio;

import android.os.IInterface;

/**
 * The binder interface IGoogleFitSensorsApi.
 */
public interface FitSensorsApi extends IInterface {

}
