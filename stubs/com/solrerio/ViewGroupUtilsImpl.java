// Stand-in for the support transition library's ViewGroup helper contract (not public in the
// served library).
package com.solrerio;

import android.view.ViewGroup;

public interface ViewGroupUtilsImpl {
    ViewContainer getOverlay(ViewGroup group);

    void setSuppressLayout(ViewGroup group, boolean suppress);
}
