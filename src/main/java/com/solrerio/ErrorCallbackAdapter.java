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

    public ErrorCallbackAdapter(ErrorHandler errorHandler, String str) {
        this.delegate = errorHandler;
        this.requestTag = str;
    }

    @Override
    public final void onResponse(String str, int i, Throwable th, byte[] bArr, Map<String, List<String>> map) {
        this.delegate.onError(i, th, bArr, this.requestTag);
    }
}
