package com.solrerio;

/**
 * Stand-in for the listener an HttpRequestFactory tells about its requests.
 */
public interface HttpRequestListener {
}
