package com.solrerio;

import android.content.Context;
import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.location.LocationRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one listener wrapper per ListenerKey in each map. Every map is guarded by locking on the
 * map itself.
 */
public final class LocationClient {
    public boolean mockMode = false;
    public final Context context;
    public final Map<ListenerHolder.ListenerKey<LocationListener>, LocationListenerWrapper> locationListeners = new HashMap<>();
    public final Map<ListenerHolder.ListenerKey<Object>, ServiceListenerWrapper> pendingListeners = new HashMap<>();
    public final ServiceHolder2<LocationService> serviceBroker;
    public final Map<ListenerHolder.ListenerKey<DataListenerType>, LocationUpdateCallback> dataListeners = new HashMap<>();

    public LocationClient(Context context, ServiceHolder2<LocationService> serviceBroker) {
        this.context = context;
        this.serviceBroker = serviceBroker;
    }

    public final Location getLastLocation() throws RemoteException {
        this.serviceBroker.disconnect();
        return this.serviceBroker.getService().getLastLocation(this.context.getPackageName());
    }

    /**
     * A second registration of the same listener reuses the existing wrapper and binder. The put
     * repeats the stored mapping and changes nothing.
     */
    public final LocationListenerWrapper getListenerWrapper(ListenerHolder<LocationListener> holder) {
        synchronized (this.locationListeners) {
            LocationListenerWrapper wrapper = this.locationListeners.get(holder.getListenerKey());
            if (wrapper == null) {
                wrapper = new LocationListenerWrapper(holder);
            }
            this.locationListeners.put(holder.getListenerKey(), wrapper);
            return wrapper;
        }
    }

    /**
     * A null key is rejected before the lock is taken. An unknown key is a no-op.
     */
    public final void removeListener(ListenerHolder.ListenerKey<LocationListener> listenerKey, FusedLocationCallback callback) throws RemoteException {
        this.serviceBroker.disconnect();
        Preconditions.checkNotNull(listenerKey, "Invalid null listener key");
        synchronized (this.locationListeners) {
            LocationListenerWrapper remove = this.locationListeners.remove(listenerKey);
            if (remove != null) {
                // Unregistered locally before the service is told, so the wrapper is already
                // detached if the remote call throws.
                remove.unregister();
                this.serviceBroker.getService().removeListener(ListenerCallback.create(remove, callback));
            }
        }
    }


    public final void requestLocationUpdates(LocationRequest request, ListenerHolder<LocationListener> listener, FusedLocationCallback callback) throws RemoteException {
        this.serviceBroker.disconnect();
        IInterface getListenerWrapper = getListenerWrapper(listener);
        LocationService service = this.serviceBroker.getService();
        LocationRequestWrapper create = LocationRequestWrapper.create(request);
        // A null callback passes a null binder.
        ListenerCallback listenerCallback = new ListenerCallback(1, create, getListenerWrapper.asBinder(), null, null, callback != null ? callback.asBinder() : null);
        service.removeListener(listenerCallback);
    }

    public final void setMockMode(boolean z) throws RemoteException {
        this.serviceBroker.disconnect();
        this.serviceBroker.getService().setMockEnabled(z);
        // Updated only after the service call returns, so a RemoteException leaves the flag
        // unchanged.
        this.mockMode = z;
    }

    /**
     * The locks are taken one after another, never nested. A RemoteException mid-loop skips the
     * clear for that map and for the maps after it.
     */
    public final void removeAllListeners() throws RemoteException {
        synchronized (this.locationListeners) {
            for (LocationListenerWrapper locationListenerWrapper : this.locationListeners.values()) {
                if (locationListenerWrapper != null) {
                    this.serviceBroker.getService().removeListener(ListenerCallback.create(locationListenerWrapper, null));
                }
            }
            this.locationListeners.clear();
        }
        synchronized (this.dataListeners) {
            for (LocationUpdateCallback locationUpdateCallback : this.dataListeners.values()) {
                if (locationUpdateCallback != null) {
                    this.serviceBroker.getService().removeListener(ListenerCallback.create(locationUpdateCallback, null));
                }
            }
            this.dataListeners.clear();
        }
        synchronized (this.pendingListeners) {
            for (ServiceListenerWrapper serviceListenerWrapper : this.pendingListeners.values()) {
                if (serviceListenerWrapper != null) {
                    this.serviceBroker.getService().addListener(new StatusCallback(2, null, serviceListenerWrapper.asBinder(), null));
                }
            }
            this.pendingListeners.clear();
        }
    }

    public final void resetMockMode() throws RemoteException {
        // Calls the service only when mock mode was switched on through this client.
        if (this.mockMode) {
            setMockMode(false);
        }
    }
}
