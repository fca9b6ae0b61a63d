package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

public final class GooglePlacesServiceProxy extends RemoteServiceProxy2 implements GooglePlacesService {
    public GooglePlacesServiceProxy(IBinder iBinder) {
        // The descriptor must match the remote interface name exactly, or calls are rejected.
        super(iBinder, "com.google.android.gms.location.places.internal.IGooglePlacesService");
    }

    @Override
    public final void getAutocompletePredictions(String query, LatLngBounds latLngBounds, int source, AutocompleteFilter autocompleteFilter, PlacesRequestParams params, PlacesCallbacks callbacks) throws RemoteException {
        Parcel data = obtainRequestParcel();
        data.writeString(query);
        ParcelCodec.writeParcelable(data, latLngBounds);
        data.writeInt(source);
        ParcelCodec.writeParcelable(data, autocompleteFilter);
        ParcelCodec.writeParcelable(data, params);
        ParcelCodec.writeStrongInterface(data, callbacks);
        // The remote side reads arguments in this exact order for this code. Reordering or adding
        // writes corrupts the call.
        transact(28, data);
    }

    @Override
    public final void getPlacesById(List<String> placeIds, PlacesRequestParams params, PlacesCallbacks callbacks) throws RemoteException {
        Parcel data = obtainRequestParcel();
        data.writeStringList(placeIds);
        ParcelCodec.writeParcelable(data, params);
        ParcelCodec.writeStrongInterface(data, callbacks);
        // The list is written as a string list, and the order of params and callbacks must match
        // the other method.
        transact(17, data);
    }
}
