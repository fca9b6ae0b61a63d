package com.portfolio.platform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.solrerio.ActivityGoalHelper;
import com.solrerio.AttributeStyleables;
import com.evlaria.frameworks.common.log.MFLogger;

/**
 * Horizontal RecyclerView whose fling handler targets the first or last visible item's slot
 * instead of scrolling freely.
 */
public class SnappyHorizontalRecyclerView extends RecyclerView {
    public static final String TAG = SnappyHorizontalRecyclerView.class.getSimpleName();
    public int centerOffset = 0;

    public SnappyHorizontalRecyclerView(Context context) {
        super(context);
    }

    public SnappyHorizontalRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the attribute, also for a view inflated from a layout; the one-argument constructor
     * leaves centerOffset at 0.
     */
    public SnappyHorizontalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, AttributeStyleables.SnappyHorizontalRecyclerView, 0, 0);
        int offset = 3;
        try {
            offset = a.getInteger(0, 3);
        } finally {
            a.recycle();
        }
        int size = ActivityGoalHelper.getScreenWidth(getContext());
        // Slot width is the screen width divided by the attribute, default 3, so 1080px gives 360.
        // A divisor of 0 gives Infinity, which Math.round turns into Integer.MAX_VALUE.
        centerOffset = Math.round(((float) size) / offset);
    }

    // Fling handler: instead of a free fling, scrolls so the next item in the fling direction snaps into place.
    @Override
    public boolean fling(int velocityX, int velocityY) {
        MFLogger.d(TAG, "fling velocityX " + velocityX + " velocityY" + velocityY);
        // Any other layout manager throws ClassCastException here.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        View firstView = layoutManager.findViewByPosition(firstPosition);
        View lastView = layoutManager.findViewByPosition(lastPosition);
        // This is the left edge that centers a view of that width within a slot: slot 360 and
        // width 200 give 80. rightOffset is then 280, that view's right edge.
        int leftOffset = (centerOffset - lastView.getWidth()) / 2;
        int rightOffset = (centerOffset - firstView.getWidth()) / 2 + firstView.getWidth();
        int lastVisibleLeftPosition = lastView.getLeft();
        int firstVisibleRightPosition = firstView.getRight();
        int lastDistanceToCenter = lastVisibleLeftPosition - leftOffset;
        int firstDistanceToCenter = firstVisibleRightPosition - rightOffset;
        // Positive velocityX scrolls by the last view's distance from its slot edge; otherwise
        // by the first view's distance.
        if (velocityX > 0) {
            smoothScrollBy(lastDistanceToCenter, 0);
        } else {
            smoothScrollBy(firstDistanceToCenter, 0);
        }
        return true;
    }
}
