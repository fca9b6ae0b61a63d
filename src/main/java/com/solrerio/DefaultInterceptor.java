package com.solrerio;

/**
 * Interceptor that adds no behaviour of its own.
 */
public final class DefaultInterceptor implements Interceptor {
}
