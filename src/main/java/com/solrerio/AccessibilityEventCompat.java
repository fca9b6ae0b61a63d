package com.solrerio;

import android.os.Build;
import android.view.accessibility.AccessibilityEvent;

/**
 * Picks one implementation per process from the SDK level in the static initializer; IMPL is
 * public and not final.
 */
public final class AccessibilityEventCompat {
    public static ImplBase IMPL;

    public static class ImplApi19 extends ImplApi16 {
        @Override
        public void setContentChangeTypes(AccessibilityEvent event, int changeTypes) {
            event.setContentChangeTypes(changeTypes);
        }

        @Override
        public int getContentChangeTypes(AccessibilityEvent event) {
            return event.getContentChangeTypes();
        }
    }

    /**
     * Adds nothing, so on API 16 to 18 setting is ignored and getting returns 0.
     */
    public static class ImplApi16 extends ImplBase {
    }

    public static class ImplBase {
        public void setContentChangeTypes(AccessibilityEvent event, int changeTypes) {
        }

        public int getContentChangeTypes(AccessibilityEvent event) {
            return 0;
        }
    }

    static {
        // Content change types are read and written only on API 19 and above; lower levels get the
        // no-op base behaviour.
        if (Build.VERSION.SDK_INT >= 19) {
            IMPL = new ImplApi19();
        } else if (Build.VERSION.SDK_INT >= 16) {
            IMPL = new ImplApi16();
        } else {
            IMPL = new ImplBase();
        }
    }

    public static void setContentChangeTypes(AccessibilityEvent event, int changeTypes) {
        IMPL.setContentChangeTypes(event, changeTypes);
    }

    public static int getContentChangeTypes(AccessibilityEvent event) {
        return IMPL.getContentChangeTypes(event);
    }
}
