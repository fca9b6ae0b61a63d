package com.solrerio;

import java.util.List;

/**
 * The app search screen as its presenter drives it: loading state, the app list and the
 * selected count.
 */
public interface SyncView extends BaseView<InstalledAppsContract> {
    void finish();

    void hideLoading();

    void showContent();

    void updateSelectedCount(int selectedCount);

    void showApps(List<InstalledAppsAdapter.AppItem> apps);

    void showLoading();
}
