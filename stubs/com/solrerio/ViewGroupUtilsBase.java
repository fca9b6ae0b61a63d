// Stand-in for the support transition library's ViewGroup helper (not public in the served
// library).
package com.solrerio;

import android.view.ViewGroup;

/**
 * Draws through the group's overlay and suppresses layout passes with the platform call.
 */
public class ViewGroupUtilsBase implements ViewGroupUtilsImpl {
    @Override
    public ViewContainer getOverlay(ViewGroup group) {
        return new ViewGroupOverlayWrapper(group);
    }

    @Override
    public void setSuppressLayout(ViewGroup group, boolean suppress) {
        group.suppressLayout(suppress);
    }
}
