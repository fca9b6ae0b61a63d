package com.solrerio;

import java.util.List;
import java.util.Map;

/**
 * Passes every HTTP response, failures included, to the ErrorHandler without changes.
 */
public final class NetworkResponseForwarder implements HttpResponseCallback {
      public final ErrorHandler delegate;
      public NetworkResponseForwarder(ErrorHandler delegate) {
        this.delegate = delegate;
      }
      @Override
      public final void onResponse(String contentType, int sequence, Throwable failure, byte[] response, Map<String, List<String>> headers) {
        this.delegate.handleResponse(contentType, sequence, failure, response, headers);
      }
    }
