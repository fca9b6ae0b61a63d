// Stand-in for Play Services measurement's initialization parameters (measurement not served).
package com.solrerio;

import android.os.Bundle;

/**
 * What measurement starts with: the data-collection default, when one is given.
 */
public final class MeasurementParams {
    public final Boolean dataCollectionDefaultEnabled;

    public MeasurementParams(Boolean dataCollectionDefaultEnabled) {
        this.dataCollectionDefaultEnabled = dataCollectionDefaultEnabled;
    }

    public static MeasurementParams fromBundle(Bundle bundle) {
        if (bundle == null || !bundle.containsKey("dataCollectionDefaultEnabled")) {
            return new MeasurementParams(null);
        }
        return new MeasurementParams(bundle.getBoolean("dataCollectionDefaultEnabled"));
    }
}
