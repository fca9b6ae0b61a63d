package com.solrerio;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonResponseParser {
    /**
     * Turns a JSON response into a parsed result using the given clock.
     */
    ParsedResponse parse(Clock clock, JSONObject json) throws JSONException;
}
