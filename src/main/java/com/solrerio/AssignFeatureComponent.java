/*
 * Declares the injection point of the assign-feature screen; calling inject fills that activity's
 * injectable members.
 */
package com.solrerio;

import com.portfolio.platform.activity.assign.AssignFeatureToWatchActivity;

/**
 * Child graph of the assign-feature screen; its single method fills a AssignFeatureToWatchActivity.
 */
public interface AssignFeatureComponent {
    void inject(AssignFeatureToWatchActivity activity);
}
