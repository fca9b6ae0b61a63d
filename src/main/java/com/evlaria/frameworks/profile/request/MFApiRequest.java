/*
 * Base for the profile requests. Subclasses pass the method, the path and whether the call is
 * signed in to the constructor, and override initJsonData and initResponse as needed. The json
 * helpers build bodies from alternating key and value arguments, and withCommand tags the response
 * so callers can tell which call it answers.
 */
package com.evlaria.frameworks.profile.request;

import android.content.Context;

import com.evlaria.frameworks.common.enums.Command;
import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.configuration.MFHeader;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;
import com.evlaria.frameworks.profile.utils.MFProfileUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A call to the configured server with the method and path given at construction. A signed-in
 * request carries the stored access token as its bearer (read when the request is sent), any other
 * goes with no headers. No body and a plain MFResponse unless a subclass gives its own.
 */
public abstract class MFApiRequest extends MFBaseRequest {
    private final HTTPMethod httpMethod;
    private final String apiMethod;
    private final boolean signedIn;

    public MFApiRequest(Context context, HTTPMethod httpMethod, String apiMethod, boolean signedIn) {
        super(context);
        this.httpMethod = httpMethod;
        this.apiMethod = apiMethod;
        this.signedIn = signedIn;
    }

    @Override
    public MFConfiguration initConfiguration() {
        if (signedIn) {
            // MFNetwork calls this once per execute, so a request object sent twice picks up the
            // token that is current at each send.
            return MFProfileConfigurationUtils.getBearerFossilConfiguration(this.context);
        }
        // An empty MFHeader, so unsigned calls send no custom headers, only Content-Type when
        // there is a body.
        return new MFConfiguration(MFProfileUtils.getInstance().getBasicUrl(context), new MFHeader());
    }

    @Override
    public HTTPMethod initHttpMethod() {
        return httpMethod;
    }

    @Override
    public String initApiMethod() {
        return apiMethod;
    }

    @Override
    public Object initJsonData() {
        return null;
    }

    @Override
    public MFResponse initResponse() {
        return new MFResponse();
    }

    /**
     * Returns the same response so that initResponse can tag and return it in one expression.
     */
    protected static MFResponse withCommand(MFResponse response, Command command) {
        response.setCommand(command);
        return response;
    }

    /**
     * A JSON object of the keys and values, given in turn; null when one can't go in.
     */
    protected static JSONObject json(Object... keysAndValues) {
        // Keys go at even positions and values at odd ones. An odd count throws
        // ArrayIndexOutOfBoundsException and a non-String key throws ClassCastException; neither
        // is caught. For example, json("a", 1, "b", null) gives {"a":1}.
        try {
            return put(new JSONObject(), keysAndValues);
        } catch (JSONException e) {
            // A null result means MFNetwork sends neither a body nor a query.
            return null;
        }
    }

    /**
     * The keys and values, given in turn, put into a new object up to the first that can't go in.
     * A null value puts no key.
     */
    protected static JSONObject jsonUpToFailure(Object... keysAndValues) {
        JSONObject jsonObject = new JSONObject();
        try {
            return put(jsonObject, keysAndValues);
        } catch (JSONException e) {
            // Whatever was put before the failure is kept. For example, a non-finite double in the
            // second pair leaves only the first pair.
            return jsonObject;
        }
    }

    private static JSONObject put(JSONObject jsonObject, Object... keysAndValues) throws JSONException {
        for (int i = 0; i < keysAndValues.length; i += 2) {
            jsonObject.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return jsonObject;
    }
}
