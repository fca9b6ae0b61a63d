/*
 * Immutable carrier of a page number and an animation flag, both fixed at construction; the
 * getters only read them back, so a posted event cannot change.
 */
package com.solrerio;

/**
 * Posted when the custom link tab shows another page (1993 main, 1994 to 1997 the others);
 * animated tells whether the dashboard's banners should animate to their new state.
 */
public class LinkSlimPageEvent {
    public final int page;
    public final boolean animated;

    public LinkSlimPageEvent(int page, boolean animated) {
        this.page = page;
        this.animated = animated;
    }

    public int getPage() {
        return page;
    }

    public boolean isAnimated() {
        return animated;
    }
}
