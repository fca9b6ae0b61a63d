/*
 * Dagger component interface for injecting the commute activity.
 */
package com.solrerio;

import com.portfolio.platform.activity.microapp.commute.CommuteActivity;

public interface CommuteComponent {
    /**
     * Injects dependencies into a CommuteActivity.
     */
    void inject(CommuteActivity commuteActivity);
}
