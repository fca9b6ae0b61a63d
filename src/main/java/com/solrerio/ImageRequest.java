package com.solrerio;

import android.net.Uri;

import java.util.Map;

/**
 * An image fetch made of named headers, a body and the target Uri.
 */
public interface ImageRequest extends Provider3<ImageRequest> {
    Map<String, RequestHeader> getHeaders();

    byte[] getBody();

    Uri getUri();
}
