package com.solrerio;

import android.graphics.Bitmap;
import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class BitmapDescriptorFactory
{
  /**
   * Process-wide delegate; set once by a(delegate) and required by every factory call.
   */
  public static BitmapDescriptorFactoryDelegate a = null;

  public static BitmapDescriptorFactoryDelegate a()
  {
    return (BitmapDescriptorFactoryDelegate)Preconditions.checkNotNull(a, "IBitmapDescriptorFactory is not initialized");
  }

  public static BitmapDescriptor fromBitmap(Bitmap bitmap)
  {
    try
    {
      // Remote failures surface as an unchecked RuntimeRemoteException.
      return new BitmapDescriptor(a().fromBitmap(bitmap));
    }
    catch (RemoteException e)
    {
      throw new RuntimeRemoteException(e);
    }
  }

  public static void a(BitmapDescriptorFactoryDelegate delegate)
  {
    // Later initialisations are ignored; the first delegate stays.
    if (a != null)
      return;
    a = (BitmapDescriptorFactoryDelegate)Preconditions.checkNotNull(delegate);
  }
}
