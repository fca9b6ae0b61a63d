package com.solrerio;

import java.util.List;
import java.util.Map;

/**
 * Adapts the HTTP response callback to an error handler, forwarding the status, error and body
 * along with the tag captured at construction.
 */
public final class ErrorCallbackAdapter implements HttpResponseCallback {
    public final ErrorHandler delegate;
    public final String requestTag;

    public ErrorCallbackAdapter(ErrorHandler errorHandler, String requestTag) {
        this.delegate = errorHandler;
        this.requestTag = requestTag;
    }

    @Override
    public final void onResponse(String tag, int status, Throwable throwable, byte[] body, Map<String, List<String>> headers) {
        this.delegate.onError(status, throwable, body, this.requestTag);
    }
}
