package com.solrerio;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class DeviceOrientationStub extends RemoteStub implements DeviceOrientationListener
{

    /**
     * A null binder yields null. A binder registered in-process under this descriptor is returned
     * directly. Otherwise calls are forwarded through a proxy.
     */
    public static DeviceOrientationListener asInterface ( final IBinder iBinder )
    {
        if (iBinder == null)
        {
            return null;
        }
        final IInterface iInterface = iBinder.queryLocalInterface( "com.google.android.gms.location.IDeviceOrientationListener" );
        if (iInterface instanceof DeviceOrientationListener)
        {
            return (DeviceOrientationListener) iInterface;
        }
        else
        {
            return new DeviceOrientationListenerProxy( iBinder );
        }
    }

    @Override
    public final boolean handleTransact ( final int n, final Parcel parcel, final Parcel parcel2, final int n2 ) throws RemoteException
    {
        // Incoming transactions are not handled here. Any call reaching this method throws
        // NoSuchMethodError.
        throw new NoSuchMethodError();
    }

    protected DeviceOrientationStub ()
    {
        super( null );
    }
}
