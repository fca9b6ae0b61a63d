/*
 * Builds a JSONObject from a Mapping. objectId and extraInfo are put only when non-null. deviceId,
 * the gesture's value and action are always put.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.Mapping;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A button mapping as the server reads it, with the keys MFMappingResponse reads back.
 */
public class MappingJson {
    public static JSONObject toJson(Mapping mapping) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (mapping.getObjectId() != null) {
                jsonObject.put("objectId", mapping.getObjectId());
            }
            jsonObject.put("deviceId", mapping.getDeviceId());
            jsonObject.put("gesture", mapping.getGesture().getValue());
            jsonObject.put("action", mapping.getAction());
            if (mapping.getExtraInfo() != null) {
                jsonObject.put("extraInfo", mapping.getExtraInfo());
            }
        } catch (JSONException e) {
            // A JSONException returns the object as built so far, holding only the keys put before
            // the failure.
            return jsonObject;
        }
        return jsonObject;
    }
}
