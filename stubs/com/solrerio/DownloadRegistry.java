// Stand-in for Play Services' GoogleApiManager (base internals not served; the app names it
// DownloadRegistry): the manager whose handler runs API client work on one thread. There is no
// Play services process here, so no client it manages ever connects.
package com.solrerio;

import android.os.Handler;
import android.os.Looper;

/**
 * The manager's handler and the types its API connections report through.
 */
public final class DownloadRegistry {
    public final Handler handler;

    public DownloadRegistry(Looper looper) {
        this.handler = new Handler(looper);
    }

    public static Handler getHandler(DownloadRegistry registry) {
        return registry.handler;
    }

    /** Told how an API connection attempt ended. */
    public interface Callback {
        void onResult(ApiException2 result);
    }

    /** The manager's connection to one API, which calls to that API run against. */
    public static class ApiCallBuilder<O extends ApiOption.Options> {
    }
}
