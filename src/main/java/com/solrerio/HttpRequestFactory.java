package com.solrerio;

import io.fabric.sdk.android.services.network.HttpMethod;
import io.fabric.sdk.android.services.network.HttpRequest;

import java.util.Map;

/**
 * Builds HTTP requests with the given method, url and headers.
 */
public interface HttpRequestFactory {
    HttpRequest buildRequest(HttpMethod httpMethod, String url, Map<String, String> headers);

    void setListener(HttpRequestListener listener);
}
