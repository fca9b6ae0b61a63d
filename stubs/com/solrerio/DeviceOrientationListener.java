// Stand-in for the Play Services binder interface IDeviceOrientationListener (not in the sources): the calls its proxy DeviceOrientationListenerProxy makes.
package com.solrerio;

import android.os.IInterface;

/**
 * The binder interface IDeviceOrientationListener.
 */
public interface DeviceOrientationListener extends IInterface {

}
