package com.solrerio;

import android.os.Build;
import android.view.ViewGroup;

/**
 * Utilities for ViewGroup that depend on version-specific APIs
 */
public class ViewGroupUtils {

    public static ViewGroupUtilsImpl viewGroupUtilsImpl;

    static {
        // API 18 and later get the Api18 implementation; older versions use the base version.
        if (Build.VERSION.SDK_INT >= 18) {
            viewGroupUtilsImpl = new ViewGroupUtilsApi18();
        } else {
            viewGroupUtilsImpl = new ViewGroupUtilsBase();
        }
    }

    /**
     * Returns the {@link ViewContainer} for the given container, using the version-specific implementation.
     */
    public static ViewContainer getOverlay(ViewGroup container) {
        return viewGroupUtilsImpl.getOverlay(container);
    }

    /**
     * Passes the suppress flag for the given group to the version-specific implementation.
     */
    public static void setSuppressLayout(ViewGroup view, boolean suppress) {
        viewGroupUtilsImpl.setSuppressLayout(view, suppress);
    }
}
