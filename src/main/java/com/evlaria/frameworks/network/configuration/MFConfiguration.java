/*
 * Immutable pair read by MFNetwork.send. The base URL is joined to the request path with a single
 * slash between them, and a null header means no configured headers are set.
 */
package com.evlaria.frameworks.network.configuration;

/**
 * Where a request goes and what it carries besides its body: the server's base URL (the request
 * adds its own path) and the headers.
 */
public class MFConfiguration {
    public final String baseUrl;
    public final MFHeader header;

    public MFConfiguration(String baseUrl, MFHeader header) {
        this.baseUrl = baseUrl;
        this.header = header;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public MFHeader getHeader() {
        return header;
    }
}
