package com.solrerio;

import java.util.List;
import java.util.Map;

/**
 * Called once a request finishes. Both the result values and the error are passed in together.
 */
public interface HttpResponseCallback {
    void onResponse(String tag, int status, Throwable throwable, byte[] body, Map<String, List<String>> headers);
}
