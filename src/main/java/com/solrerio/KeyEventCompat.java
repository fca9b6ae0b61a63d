package com.solrerio;

import android.view.KeyEvent;

/**
 * Each method forwards straight to the KeyEvent method of the same name, with no version check.
 */
@Deprecated
public final class KeyEventCompat {
    @Deprecated
    public static boolean hasNoModifiers(KeyEvent event) {
        return event.hasNoModifiers();
    }

    @Deprecated
    public static boolean hasModifiers(KeyEvent event, int modifiers) {
        return event.hasModifiers(modifiers);
    }

    @Deprecated
    public static void startTracking(KeyEvent event) {
        event.startTracking();
    }
}
