/*
 * Single-method callback that is handed each new location as it arrives.
 */
package com.solrerio;

import android.location.Location;

/**
 * Plain listener for new locations; unlike LocationChangedCallback it throws no RemoteException.
 */
public interface LocationListener {

    public void onLocationChanged(Location loc);

}
