// Stand-in for the outside weather service behind the cloud API's /weather-micro-app path (it
// can't be had here): readings reported to it are kept in memory, and a request is answered from
// the reading nearest to the asked position, in the asked unit.
package com.evlaria.frameworks.network.server;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class WeatherStation {

    private static final class Reading {
        final double lat;
        final double lng;
        final double currently;
        final double min;
        final double max;

        Reading(double lat, double lng, double currently, double min, double max) {
            this.lat = lat;
            this.lng = lng;
            this.currently = currently;
            this.min = min;
            this.max = max;
        }
    }

    private final List<Reading> readings = new ArrayList<Reading>();

    /**
     * Records the temperatures (Celsius) observed at a position; a later reading at the same
     * position replaces the earlier one.
     */
    public synchronized void report(double lat, double lng, double currently, double min, double max) {
        for (int i = 0; i < readings.size(); i++) {
            if (readings.get(i).lat == lat && readings.get(i).lng == lng) {
                readings.remove(i);
                break;
            }
        }
        readings.add(new Reading(lat, lng, currently, min, max));
    }

    /**
     * The weather at the reading nearest to (lat, lng) as {"lat", "lng", "temperature": {"currently",
     * "min", "max", "unit"}}, in Fahrenheit for unit "F" and Celsius otherwise; null when nothing was
     * reported.
     */
    public synchronized JSONObject weatherAt(double lat, double lng, String unit) throws JSONException {
        Reading nearest = null;
        double best = Double.MAX_VALUE;
        for (Reading reading : readings) {
            double distance = (reading.lat - lat) * (reading.lat - lat) + (reading.lng - lng) * (reading.lng - lng);
            if (distance < best) {
                best = distance;
                nearest = reading;
            }
        }
        if (nearest == null) {
            return null;
        }
        boolean fahrenheit = "F".equals(unit);
        JSONObject temperature = new JSONObject();
        temperature.put("currently", convert(nearest.currently, fahrenheit));
        temperature.put("min", convert(nearest.min, fahrenheit));
        temperature.put("max", convert(nearest.max, fahrenheit));
        temperature.put("unit", fahrenheit ? "F" : "C");
        JSONObject weather = new JSONObject();
        weather.put("lat", lat);
        weather.put("lng", lng);
        weather.put("temperature", temperature);
        return weather;
    }

    private static double convert(double celsius, boolean fahrenheit) {
        return fahrenheit ? celsius * 9 / 5 + 32 : celsius;
    }
}
