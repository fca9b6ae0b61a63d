package com.solrerio;

/**
 * Contract for a view that takes part in nested scrolling with a parent.
 */
public interface NestedScrollingChild {
    boolean isNestedScrollingEnabled();

    void stopNestedScroll();
}
