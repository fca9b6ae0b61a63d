package com.solrerio;

public final class PlacesAutocompleteCallback extends com.solrerio.PlacesCallback.ApiMethod {
    /**
     * Query, bounds and filter are fixed at construction and sent unchanged on each execute.
     */
    public final com.google.android.gms.maps.model.LatLngBounds bounds;
    public final com.google.android.gms.location.places.AutocompleteFilter filter;
    public final java.lang.String query;

    public PlacesAutocompleteCallback(com.solrerio.PlacesGeoDataApi geoDataApi, com.solrerio.ApiSpec apiSpec, com.solrerio.GoogleApiClient apiClient, java.lang.String str, com.google.android.gms.maps.model.LatLngBounds latLngBounds, com.google.android.gms.location.places.AutocompleteFilter autocompleteFilter) {
        super(apiSpec, apiClient);
        this.query = str;
        this.bounds = latLngBounds;
        this.filter = autocompleteFilter;
    }

    /**
     * The client is cast to PlacesClient. Any other client type throws ClassCastException.
     */
    @Override // com.solrerio.PlacesCallback.ApiMethod
    public final void execute(com.solrerio.ApiSpec.Client client) throws android.os.RemoteException {
        ((com.solrerio.PlacesClient) client).getAutocompletePredictions(new com.solrerio.PlacesCallback(this), this.query, this.bounds, 1, this.filter);
    }
}
