// Stand-in for the Places service and the maps travel-time service the weather and commute micro
// apps ask (Play Services places and the maps web services are not served here): places are
// registered with an id, a name and a position; lookups, suggestions and drive times are worked
// out from them.
package com.solrerio;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The known places, by id.
 */
public final class PlacesDirectory {
    /** Road speed in metres a second: 50 km/h, or 40 km/h when tolls are avoided. */
    private static final double SPEED = 50000d / 3600d;
    private static final double SPEED_AVOID_TOLLS = 40000d / 3600d;

    private static final Map<String, Place> PLACES = new LinkedHashMap<>();

    /**
     * One place: its id, its name and where it is.
     */
    public static final class Place {
        public final String placeId;
        public final String name;
        public final LatLng latLng;

        public Place(String placeId, String name, LatLng latLng) {
            this.placeId = placeId;
            this.name = name;
            this.latLng = latLng;
        }

        public String getPlaceId() {
            return placeId;
        }

        public String getName() {
            return name;
        }

        public LatLng getLatLng() {
            return latLng;
        }
    }

    private PlacesDirectory() {
    }

    public static synchronized void addPlace(String placeId, String name, double lat, double lng) {
        PLACES.put(placeId, new Place(placeId, name, new LatLng(lat, lng)));
    }

    public static synchronized void clear() {
        PLACES.clear();
    }

    /**
     * The place with this id, or null.
     */
    public static synchronized Place getPlaceById(GoogleApiClient client, String placeId) {
        // The client is ignored, and no service is asked.
        return PLACES.get(placeId);
    }

    /**
     * Places whose name contains the query (any case); those inside the bounds come first.
     */
    public static synchronized List<Place> autocomplete(GoogleApiClient client, String query, LatLngBounds bounds) {
        String needle = query.toLowerCase(Locale.US);
        List<Place> inside = new ArrayList<>();
        List<Place> outside = new ArrayList<>();
        for (Place place : PLACES.values()) {
            // A plain substring match on locally held names, where the Places service ranks
            // predictions on its server.
            if (place.name.toLowerCase(Locale.US).contains(needle)) {
                if (bounds != null && bounds.contains(place.latLng)) {
                    inside.add(place);
                } else {
                    outside.add(place);
                }
            }
        }
        inside.addAll(outside);
        return inside;
    }

    /**
     * Seconds to drive from (lat, lng) to the place of that name (any case), or -1 when no place
     * has it.
     */
    public static synchronized long travelSeconds(double lat, double lng, String destination, boolean avoidTolls) {
        for (Place place : PLACES.values()) {
            if (place.name.equalsIgnoreCase(destination)) {
                float[] metres = new float[1];
                Location.distanceBetween(lat, lng, place.latLng.latitude, place.latLng.longitude, metres);
                // Straight-line distance at a fixed speed, where the maps travel-time service
                // routes along roads; for example, 10 km takes 720 s, or 900 s when avoiding
                // tolls.
                return Math.round(metres[0] / (avoidTolls ? SPEED_AVOID_TOLLS : SPEED));
            }
        }
        return -1;
    }
}
