// Stand-in for the Under Armour record SDK's sample recorder contract (the SDK is not served).
package com.solrerio;

/**
 * Collects one recorder's samples and builds the summaries to upload.
 */
public interface UaStore {
    UaStore setRecorderUuid(String recorderUuid);

    UaStore setRecorderTypeKey(String recorderTypeKey);

    UaStore addFirstDoubleSample(long time, double value);

    UaStore addIntSample(long time, int value);

    UaStore addSecondDoubleSample(long time, double value);

    ActivitySummaries build();
}
