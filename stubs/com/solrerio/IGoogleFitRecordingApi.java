// Stand-in for the Play Services binder interface IGoogleFitRecordingApi (not in the sources): the calls its proxy GoogleFitRecordingProxy makes.
package com.solrerio;

import android.os.IInterface;

/**
 * The binder interface IGoogleFitRecordingApi.
 */
public interface IGoogleFitRecordingApi extends IInterface {

}
