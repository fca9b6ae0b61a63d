package io.fabric.sdk.android.services.network;

/**
 * Stand-in for the crash-reporting SDK's HTTP request (Fabric is not served): a method and a
 * URL; this replacement sends nothing.
 */
public class HttpRequest {
    public final HttpMethod method;
    public final String url;

    public HttpRequest(HttpMethod method, String url) {
        this.method = method;
        this.url = url;
    }
}
