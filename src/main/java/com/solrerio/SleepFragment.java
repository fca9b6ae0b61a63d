/*
 * Adds only a static factory to DashboardSleepFragment; everything else is inherited.
 */
package com.solrerio;

public class SleepFragment extends DashboardSleepFragment {
    /**
     * Each call returns a new instance; nothing is shared.
     */
    public static SleepFragment newInstance() {
        return new SleepFragment();
    }
}
