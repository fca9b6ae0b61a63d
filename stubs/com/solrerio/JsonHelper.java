package com.solrerio;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the analytics service's JSON helper: puts a value only when it is not empty.
 */
public final class JsonHelper {
    private JsonHelper() {
    }

    public static void put(JSONObject json, String key, String value) throws JSONException {
        if (value != null && value.length() != 0) {
            json.put(key, value);
        }
    }
}
