package com.solrerio;

import android.graphics.Bitmap;
import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class BitmapDescriptorFactory
{
  /**
   * Process-wide delegate; set once by initialize(delegate) and required by every factory call.
   */
  public static BitmapDescriptorFactoryDelegate delegate = null;

  public static BitmapDescriptorFactoryDelegate getDelegate()
  {
    return Preconditions.checkNotNull(delegate, "IBitmapDescriptorFactory is not initialized");
  }

  public static BitmapDescriptor fromBitmap(Bitmap bitmap)
  {
    try
    {
      // Remote failures surface as an unchecked RuntimeRemoteException.
      return new BitmapDescriptor(getDelegate().fromBitmap(bitmap));
    }
    catch (RemoteException e)
    {
      throw new RuntimeRemoteException(e);
    }
  }

  public static void initialize(BitmapDescriptorFactoryDelegate delegate)
  {
    // Later initialisations are ignored; the first delegate stays.
    if (BitmapDescriptorFactory.delegate != null)
      return;
    BitmapDescriptorFactory.delegate = Preconditions.checkNotNull(delegate);
  }
}
