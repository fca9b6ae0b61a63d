/*
 * Base for authenticated server requests: subclasses give the HTTP method and the path, and the
 * superclass gets the context plus a true flag. A static helper turns any object into a JSONObject
 * by way of Gson text.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.profile.request.MFApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A call to the server as the signed-in user (bearer configuration), with the method and path given
 * at construction.
 */
public abstract class BearerRequest extends MFApiRequest {

    public BearerRequest(Context context, HTTPMethod httpMethod, String apiMethod) {
        super(context, httpMethod, apiMethod, true);
    }

    /**
     * The object as Gson writes it, as a JSON object; null when that text isn't one.
     */
    protected static Object gsonJson(Object object) {
        try {
            // When Gson's output is a JSON array or a bare value, JSONObject throws, and that case
            // yields null.
            return new JSONObject(new GsonConverter().toJson(object));
        } catch (JSONException e) {
            return null;
        }
    }
}
