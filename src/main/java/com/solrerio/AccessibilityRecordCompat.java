package com.solrerio;

import android.os.Build;
import android.view.accessibility.AccessibilityRecord;

/**
 * Wraps one AccessibilityRecord. The static max-scroll setters go through IMPL, which is chosen by
 * SDK level.
 */
public class AccessibilityRecordCompat {
    public static AccessibilityRecordCompatBase IMPL;
    public final AccessibilityRecord record;

    /**
     * Does nothing, so below API 15 the max scroll values are dropped.
     */
    public static class AccessibilityRecordCompatBase {
        public void setMaxScrollX(AccessibilityRecord accessibilityRecord, int maxScrollX) {
        }

        public void setMaxScrollY(AccessibilityRecord accessibilityRecord, int maxScrollY) {
        }
    }

    public static class AccessibilityRecordCompatApi15 extends AccessibilityRecordCompatBase {
        @Override
        public void setMaxScrollX(AccessibilityRecord accessibilityRecord, int maxScrollX) {
            accessibilityRecord.setMaxScrollX(maxScrollX);
        }

        @Override
        public void setMaxScrollY(AccessibilityRecord accessibilityRecord, int maxScrollY) {
            accessibilityRecord.setMaxScrollY(maxScrollY);
        }
    }

    /**
     * Adds nothing to Api15, so SDK 16 and above behave the same as 15.
     */
    public static class AccessibilityRecordCompatApi16 extends AccessibilityRecordCompatApi15 {
    }

    static {
        int sdk_int = Build.VERSION.SDK_INT;
        if (sdk_int >= 16) {
            IMPL = new AccessibilityRecordCompatApi16();
        } else if (sdk_int >= 15) {
            IMPL = new AccessibilityRecordCompatApi15();
        } else {
            IMPL = new AccessibilityRecordCompatBase();
        }
    }

    @Deprecated
    public AccessibilityRecordCompat(Object record) {
        // Throws ClassCastException unless record is an AccessibilityRecord. A null record is kept, and
        // equals and hashCode allow for it.
        this.record = (AccessibilityRecord) record;
    }

    @Deprecated
    public static AccessibilityRecordCompat obtain() {
        return new AccessibilityRecordCompat(AccessibilityRecord.obtain());
    }

    public static void setMaxScrollX(AccessibilityRecord accessibilityRecord, int maxScrollX) {
        IMPL.setMaxScrollX(accessibilityRecord, maxScrollX);
    }

    public static void setMaxScrollY(AccessibilityRecord accessibilityRecord, int maxScrollY) {
        IMPL.setMaxScrollY(accessibilityRecord, maxScrollY);
    }

    @Deprecated
    public void setFromIndex(int fromIndex) {
        this.record.setFromIndex(fromIndex);
    }

    @Deprecated
    public void setItemCount(int itemCount) {
        this.record.setItemCount(itemCount);
    }

    @Deprecated
    public void setScrollable(boolean scrollable) {
        this.record.setScrollable(scrollable);
    }

    @Deprecated
    public void setToIndex(int toIndex) {
        this.record.setToIndex(toIndex);
    }

    @Override
    @Deprecated
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires the exact class, so a subclass instance never compares equal.
        if (AccessibilityRecordCompat.class != obj.getClass()) {
            return false;
        }
        AccessibilityRecordCompat accessibilityRecordCompat = (AccessibilityRecordCompat) obj;
        if (this.record == null) {
            if (accessibilityRecordCompat.record != null) {
                return false;
            }
        } else if (!this.record.equals(accessibilityRecordCompat.record)) {
            return false;
        }
        return true;
    }

    @Override
    @Deprecated
    public int hashCode() {
        // Agrees with equals: a null record hashes to 0.
        return this.record == null ? 0 : this.record.hashCode();
    }
}
