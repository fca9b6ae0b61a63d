// Stand-in for Play Services' maps creator loading (maps not served): the renderer is code inside
// the Play services app, which this build does not load.
package com.solrerio;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

/**
 * Finds the maps renderer.
 */
public final class MapsCreatorLoader {
    /**
     * No renderer can be loaded here, so this always reports Play services as missing.
     */
    public static MapsDelegateCreator load(Context context) throws GooglePlayServicesNotAvailableException {
        Preconditions.checkNotNull(context);
        throw new GooglePlayServicesNotAvailableException(ApiException2.SERVICE_MISSING);
    }
}
