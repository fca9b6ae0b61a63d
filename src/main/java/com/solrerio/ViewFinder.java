/*
 * Forwards every view lookup unchanged to butterknife's Utils, so each method's result and failure
 * are exactly those of the Utils call it makes. The class has no state, and its private
 * constructor stops it from being instantiated.
 */
package com.solrerio;

import android.view.View;

import butterknife.internal.Utils;

/**
 * View lookups for the generated view bindings: the bindings' name for butterknife's
 * {@link Utils}, whose lookups fail with a message naming the field or method bound.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static View findRequiredView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }

    /** Older bindings' name for {@link #findRequiredView}. */
    public static View findView(View source, int id, String who) {
        // Calls the same Utils method as findRequiredView, so the two behave identically,
        // including when the id is not found.
        return Utils.findRequiredView(source, id, who);
    }

    /** Older bindings' name for {@link #findRequiredViewAsType}. */
    public static <T> T findViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

}
