/*
 * Header map that keeps insertion order. Adding a key twice replaces its value but keeps its first
 * position, and MFNetwork sets each entry as a request property.
 */
package com.evlaria.frameworks.network.configuration;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The HTTP headers a request is sent with, in the order they were added.
 */
public class MFHeader {
    public final Map<String, String> headers = new LinkedHashMap<String, String>();

    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
