package io.fabric.sdk.android.services.network;

/**
 * Stand-in for the crash-reporting SDK's HTTP methods (Fabric is not served).
 */
public enum HttpMethod {
    GET,
    POST,
    PUT,
    DELETE
}
