// Stand-in for the Play Services binder interface IFusedLocationProviderCallback (not in the sources): the calls its proxy FusedLocationCallbackProxy makes.
package com.solrerio;

import android.os.IInterface;

/**
 * The binder interface IFusedLocationProviderCallback.
 */
public interface FusedLocationCallback extends IInterface {

}
