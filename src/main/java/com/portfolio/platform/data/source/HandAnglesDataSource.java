/*
 * Reads are keyed by serial number, while saves take the whole HandAngles. A read answers
 * onHandAnglesLoaded or onDataNotAvailable, and a save only signals that it finished, with no
 * error path.
 */
package com.portfolio.platform.data.source;

import com.portfolio.platform.data.HandAngles;

/**
 * Where hand angles (per watch model) are read from and saved to.
 */
public interface HandAnglesDataSource {

    interface LoadHandAnglesCallback {
        void onHandAnglesLoaded(HandAngles handAngles);

        void onDataNotAvailable();
    }

    interface SaveHandAnglesCallback {
        void onSaveFinished();
    }

    void getHandAngles(String serialNumber, LoadHandAnglesCallback callback);

    void saveHandAngles(HandAngles handAngles, SaveHandAnglesCallback callback);
}
