// Stand-in for Play Services' IGooglePlacesService binder interface (places not served): the calls
// GooglePlacesServiceProxy sends to the Places service.
package com.solrerio;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

/**
 * The Places service; results come back through the callbacks, not as return values.
 */
public interface GooglePlacesService extends IInterface {
    void getAutocompletePredictions(String query, LatLngBounds bounds, int source, AutocompleteFilter filter, PlacesRequestParams params, PlacesCallbacks callbacks) throws RemoteException;

    void getPlacesById(List<String> placeIds, PlacesRequestParams params, PlacesCallbacks callbacks) throws RemoteException;
}
