package com.solrerio;

import com.google.android.gms.common.api.Status;

/**
 * Runs the flush call on the given client and returns its pending result.
 */
public final class FlushLocationsApi implements LocationProviderApi {
    @Override
    public final PendingResult<Status> flushLocations(GoogleApiClient googleApiClient) {
        return googleApiClient.execute(new ApiConnectionClient(this, googleApiClient));
    }
}
