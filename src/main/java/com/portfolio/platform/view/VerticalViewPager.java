/*
 * Turns the pager's horizontal paging into vertical paging. The pager still lays its pages out
 * side by side. The page transformer cancels each page's horizontal offset and moves the page up
 * or down by the same number of pages. Every touch is remapped so that a vertical drag reaches the
 * pager as a horizontal drag of the same share of the view.
 */
package com.portfolio.platform.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ViewPager whose pages are stacked and swiped vertically: each page is moved from the
 * horizontal slot the pager gives it to the vertical one, and touches reach the pager with their
 * x and y swapped.
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Position is the page's offset in pages from the current one. At 1, translationX of minus
        // one width cancels the slot to the right, and translationY of one height puts the page
        // directly below.
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(position * page.getHeight());
            }
        });
        // The pager's over-scroll edges are its left and right, which would not match the vertical
        // motion.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /** Maps a vertical gesture on this view to the horizontal one the pager handles. */
    private MotionEvent swapXY(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();
        // The y share of the height becomes the x share of the width. For example, with width 400
        // and height 800, y 200 maps to x 100.
        float newX = (event.getY() / height) * width;
        float newY = (event.getX() / width) * height;
        event.setLocation(newX, newY);
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(event));
        // Applying the swap a second time gives back the original x and y, so children that
        // receive the event afterwards see true coordinates.
        swapXY(event);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(swapXY(event));
    }
}
