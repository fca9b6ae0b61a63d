package com.solrerio;

/**
 * Stand-in for the owner of the HTTP client that a ClampedKeepAliveStrategy is built for; the
 * strategy reads nothing from it.
 */
public class HttpClientHolder {
}
