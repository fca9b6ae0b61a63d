// Stand-in for Play Services' Fitness entry point (gms fitness not served): the APIs a client is
// built with and the config call that disconnects the app from the fitness store.
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.solrerio.ApiOption;
import com.solrerio.GoogleApiClient;
import com.solrerio.PendingResultCallback;

/**
 * The fitness APIs and their config calls.
 */
public final class Fitness {
    public static final ApiOption<Object> SESSIONS_API = new ApiOption<Object>("Fitness.SESSIONS_API", null, new ApiOption.ClientKey<Object>());
    public static final ApiOption<Object> HISTORY_API = new ApiOption<Object>("Fitness.HISTORY_API", null, new ApiOption.ClientKey<Object>());
    public static final ApiOption<Object> RECORDING_API = new ApiOption<Object>("Fitness.RECORDING_API", null, new ApiOption.ClientKey<Object>());

    public static final ConfigApi ConfigApi = new ConfigApi();

    /**
     * Config calls on a connected client built with a fitness API.
     */
    public static final class ConfigApi {
        /**
         * Disconnects the app from the fitness store: succeeds on a connected client built with a
         * fitness API; otherwise the result carries the failure.
         */
        public PendingResultCallback<Status> disableFit(GoogleApiClient client) {
            Status status;
            if (!client.hasApi(SESSIONS_API) && !client.hasApi(HISTORY_API) && !client.hasApi(RECORDING_API)) {
                status = new Status(17, "GoogleApiClient is not configured to use a Fitness API.");
            } else if (!client.isConnected()) {
                status = new Status(4, "GoogleApiClient is not connected yet.");
            } else {
                // A connected client gets success at once, but no request reaches Play services,
                // so the app stays connected to the fitness store.
                status = Status.e;
            }
            BasePendingResult<Status> result = new BasePendingResult<Status>() {
                @Override
                public Status a(Status failure) {
                    return failure;
                }
            };
            result.setResult(status);
            return result;
        }
    }
}
