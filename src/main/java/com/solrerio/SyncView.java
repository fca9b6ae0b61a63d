package com.solrerio;

import java.util.List;

/**
 * Screen contract for the sync flow: loading state, progress and the app list.
 */
public interface SyncView extends BaseView<SyncPresenter> {
    void finish();

    void hideLoading();

    void setProgress(int i);

    void showItems(List<AppAdapter.AppWrapper> list);

    void showLoading();
}
