package com.solrerio;

public class ItemBuilder extends DashboardSleepFragment {
    /**
     * Each call returns a new instance; nothing is shared.
     */
    public static ItemBuilder create() {
        return new ItemBuilder();
    }
}
