// Stand-in for Play Services' client connection helper (base internals not served): what a
// GoogleApiClient's per-API callbacks report to while the client connects.
package com.solrerio;

import android.os.Bundle;

/**
 * Receives each API client's connection outcome, failures with the API and whether to resolve.
 */
public interface ConnectionHelper {
    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);

    void onConnectionFailed(ApiException2 result, ApiOption<?> api, boolean shouldResolve);
}
