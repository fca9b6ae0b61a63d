package com.solrerio;

import android.os.IBinder;

public final class DeviceOrientationListenerProxy extends RemoteServiceProxy2 implements DeviceOrientationListener
{

    public DeviceOrientationListenerProxy(IBinder ibinder)
    {
        // This descriptor names the remote interface that the binder talks to.
        super(ibinder, "com.google.android.gms.location.IDeviceOrientationListener");
    }
}
