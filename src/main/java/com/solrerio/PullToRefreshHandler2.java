package com.solrerio;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Lets the pull-to-refresh layout decide whether a refresh may start and notifies when one begins.
 */
public interface PullToRefreshHandler2 {
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
