package io.fabric.sdk.android.services.concurrency;

import com.solrerio.PriorityHolder;

/**
 * Stand-in for the crash-reporting SDK's task priorities (Fabric is not served), lowest first.
 */
public enum Priority {
    LOW,
    NORMAL,
    HIGH,
    IMMEDIATE;

    /** Orders tasks so the one with the higher priority comes first. */
    public static <Y> int compareTo(PriorityHolder self, Y other) {
        Priority otherPriority = other instanceof PriorityHolder ? ((PriorityHolder) other).getPriority() : NORMAL;
        return otherPriority.ordinal() - self.getPriority().ordinal();
    }
}
