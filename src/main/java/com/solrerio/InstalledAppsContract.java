/*
 * Presenter contract of the app picker: start and stop bracket the screen's life, selections go
 * through onContactChecked, and saveSelectedApps stores the final list.
 */
package com.solrerio;

import java.util.List;

/**
 * What the app search screen asks of its presenter.
 */
public interface InstalledAppsContract {
    void start();

    void stop();

    /**
     * Selects or deselects the app; at most six apps can be selected.
     */
    void onContactChecked(InstalledAppsAdapter.AppItem app);

    void saveSelectedApps(List<InstalledAppsAdapter.AppItem> apps);
}
