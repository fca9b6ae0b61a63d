/*
 * Static shortcuts that read strings, text and string arrays from a Context's resources; the class
 * can't be instantiated.
 */
package com.solrerio;

import android.content.Context;
import android.widget.TextView;

/**
 * Reads the app's string resources.
 */
public final class ResourceHelper {
    private ResourceHelper() {
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public static CharSequence getText(Context context, int resId) {
        // Unlike getString, this keeps any styling spans in the resource.
        return context.getText(resId);
    }

    public static String[] getStringArray(Context context, int resId) {
        return context.getResources().getStringArray(resId);
    }

    /**
     * Shows the string resource in the view.
     */
    public static void setText(TextView textView, int resId) {
        // The string is read through the view's own context, so callers need no Context of their
        // own.
        textView.setText(getString(textView.getContext(), resId));
    }
}
