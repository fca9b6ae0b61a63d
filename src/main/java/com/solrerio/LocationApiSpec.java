package com.solrerio;

/**
 * Static holder for the Places client keys and API objects. Everything is created once, when the
 * class loads.
 */
public class LocationApiSpec {
    public static final ApiClient.Key<GeoDataClientImpl> geoDataClientKey = new ApiClient.Key();
    public static final ApiClient<PlacesOptions> geoDataApi = new ApiClient("Places.GEO_DATA_API", new ClientBuilder2(), geoDataClientKey);
    public static final ApiClient.Key<PlaceDetectionClientImpl> placeDetectionClientKey = new ApiClient.Key();

    public static final PlacesGeoDataApi placesApi;

    static {
        new ApiClient("Places.PLACE_DETECTION_API", new PlaceDetectionClientBuilder(), placeDetectionClientKey);
        placesApi = new PlacesGeoDataApiImpl();
        new PlaceDetectionApiImpl();
    }
}
