/*
 * Contract that every request implements. MFNetwork.execute calls each of the five init methods
 * once, on the caller's thread, before the request is queued.
 */
package com.evlaria.frameworks.network.request;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.responses.MFResponse;

/**
 * One call to the server. MFNetwork reads the parts below when it sends the request: the
 * configuration (base URL and headers), the path, the HTTP method, the JSON data (a body for POST
 * and PUT, query parameters for GET and DELETE) and the response the reply is parsed into.
 */
public abstract class MFBaseRequest {
    /**
     * May be null; MFNetwork then gives the response its own application context.
     */
    public Context context;

    public MFBaseRequest(Context context) {
        this.context = context;
    }

    public abstract String initApiMethod();

    public abstract HTTPMethod initHttpMethod();

    /**
     * A JSONObject becomes query parameters for GET and DELETE. For POST and PUT, its toString is
     * the body. Null sends neither.
     */
    public abstract Object initJsonData();

    public abstract MFConfiguration initConfiguration();

    public abstract MFResponse initResponse();
}
