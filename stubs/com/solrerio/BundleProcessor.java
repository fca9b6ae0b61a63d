// Stand-in for Firebase instance ID's registration reply reader (firebase-iid not served): takes
// the token out of a registration reply, or fails with the reply's error.
package com.solrerio;

import android.os.Bundle;

import java.io.IOException;

/**
 * Reads registration replies.
 */
public final class BundleProcessor {
    /**
     * The "registration_id" of the reply; an IOException with its "error", or with
     * SERVICE_NOT_AVAILABLE when there is no reply or neither is in it.
     */
    public static String processBundle(BundleProcessor owner, Bundle reply) throws IOException {
        if (reply == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        String token = reply.getString("registration_id");
        if (token != null) {
            return token;
        }
        String error = reply.getString("error");
        throw new IOException(error != null ? error : "SERVICE_NOT_AVAILABLE");
    }
}
