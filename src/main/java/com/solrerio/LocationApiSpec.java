package com.solrerio;

/**
 * Static holder for the Places client keys and API objects. Everything is created once, when the
 * class loads.
 */
public class LocationApiSpec {
    public static final ApiOption.ClientKey<GeoDataClientImpl> geoDataClientKey = new ApiOption.ClientKey();
    public static final ApiOption<PlacesOptions> API = new ApiOption("Places.GEO_DATA_API", new ClientBuilder2(), geoDataClientKey);
    public static final ApiOption.ClientKey<PlaceDetectionClientImpl> placeDetectionClientKey = new ApiOption.ClientKey();

    public static final PlacesGeoDataApi placesApi;

    static {
        new ApiOption("Places.PLACE_DETECTION_API", new PlaceDetectionClientBuilder(), placeDetectionClientKey);
        placesApi = new PlacesGeoDataApiImpl();
        new PlaceDetectionApiImpl();
    }
}
