package com.solrerio;

import com.portfolio.platform.activity.assign.AssignFeatureToWatchActivity;

/**
 * Callback invoked with the activity to which a feature is being assigned.
 */
public interface AssignFeatureCallback {
    void onAssignFeature(AssignFeatureToWatchActivity assignFeatureToWatchActivity);
}
