package com.solrerio;

import android.location.Location;

public final class LocationCallback
  implements ListenerHolder.Notifier
{
  public final Location location;

  public LocationCallback(LocationListenerWrapper wrapper, Location location)
  {
    this.location = location;
  }

  /**
   * Nothing is done when the listener is gone.
   */
  @Override
  public final void onMissing() {}

  @Override
  public final void onAvailable(Object listener)
  {
    ((LocationListener) listener).onLocationChanged(this.location);
  }
}
