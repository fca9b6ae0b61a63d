package com.ua.zenvenix;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * An enum to hold the options for measurement systems
 *
 */
public enum MeasurementSystem {
    /**
     * The metric option for measurements
     */
    METRIC,

    /**
     * The imperial option for measurements
     */
    IMPERIAL,

    /**
     * The hybrid option for measurements.
     */
    HYBRID;

    /**
     * Gson adapter that stores the enum as its lowercase string instead of the constant name.
     */
    public static class MeasurementSystemAdapter implements JsonSerializer<MeasurementSystem>, JsonDeserializer<MeasurementSystem> {

        @Override
        public MeasurementSystem deserialize(final JsonElement jsonElement, final Type type, final JsonDeserializationContext context) throws JsonParseException {
            // Strings not listed in fromValue become null rather than throwing.
            return MeasurementSystem.fromValue(jsonElement.getAsString());
        }

        @Override
        public JsonElement serialize(final MeasurementSystem src, final Type typeOfSrc, final JsonSerializationContext context) {
            return new JsonPrimitive(MeasurementSystem.toValue(src));
        }
    }

    /**
     * Must stay the exact inverse of fromValue, or values would not survive serialisation.
     */
    public static String toValue(MeasurementSystem type) {
        switch (type) {
            case METRIC:
                return "metric";

            case IMPERIAL:
                return "imperial";

            case HYBRID:
                return "hybrid";

            default:
                return null;
        }
    }

    /**
     * Matching is case-sensitive and null-safe: null or any other text, such as "METRIC", returns
     * null.
     */
    public static MeasurementSystem fromValue(String value) {
        if ("metric".equals(value)) {
            return METRIC;
        } if ("imperial".equals(value)) {
            return IMPERIAL;
        }
        if ("hybrid".equals(value)) {
            return HYBRID;
        }
        return null;
    }
}
