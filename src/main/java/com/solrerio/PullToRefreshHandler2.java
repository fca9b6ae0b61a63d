package com.solrerio;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Lets the pull-to-refresh layout decide whether a refresh may start and notifies when one begins.
 */
public interface PullToRefreshHandler2 {
    boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view2);

    void onRefreshBegin(PtrFrameLayout ptrFrameLayout);
}
