package com.solrerio;

/**
 * Stand-in for the request interceptor type of the HTTP client copy; it declares no members.
 */
public interface Interceptor {
}
