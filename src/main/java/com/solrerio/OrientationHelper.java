package com.solrerio;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lets layout code work along one axis. The horizontal helper maps start and end to left and
 * right, the vertical one to top and bottom, and the InOther methods measure the cross axis.
 */
public abstract class OrientationHelper {
    public final RecyclerView.LayoutManager layoutManager;
    /**
     * Integer.MIN_VALUE means no value has been recorded yet.
     */
    public int mLastValue = Integer.MIN_VALUE;
    /**
     * Scratch rect shared by the transformed-bounds methods. Each call overwrites it, so read the
     * result before calling again.
     */
    public final Rect mTmpRect = new Rect();

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getDecoratedStart(View view);

    public abstract int getEndAfterPadding();

    public abstract int getEndPadding();

    public abstract int getLayoutEnd();

    public abstract int getStartAfterPadding();

    public abstract int getStartPadding();

    public abstract int getTotalSpace();

    public abstract int getTotalSpaceInOther();

    public abstract int getTransformedEndWithDecoration(View view);

    public abstract int getTransformedStartWithDecoration(View view);

    public abstract void offsetChildren(int i);

    public OrientationHelper(RecyclerView.LayoutManager layoutManager2) {
        this.layoutManager = layoutManager2;
    }

    /**
     * Returns 0 until recordStartOffset has run. Example: recorded 1000 and now 1200 gives 200; a
     * shrinking space gives a negative value.
     */
    public int getTotalSpaceChange() {
        return Integer.MIN_VALUE == mLastValue ? 0 : getTotalSpace() - mLastValue;
    }

    public void recordStartOffset() {
        mLastValue = getTotalSpace();
    }

    public static OrientationHelper createHorizontalHelper(RecyclerView.LayoutManager layoutManager2) {
        return new OrientationHelper(layoutManager2) {

            @Override // com.solrerio.OrientationHelper
            public int getEndAfterPadding() {
                return layoutManager.getWidth() - layoutManager.getPaddingRight();
            }

            @Override // com.solrerio.OrientationHelper
            public int getEndPadding() {
                return layoutManager.getPaddingRight();
            }

            @Override // com.solrerio.OrientationHelper
            public int getLayoutEnd() {
                return layoutManager.getWidth();
            }

            @Override // com.solrerio.OrientationHelper
            public int getStartAfterPadding() {
                return layoutManager.getPaddingLeft();
            }

            @Override // com.solrerio.OrientationHelper
            public int getDecoratedMeasurement(View view) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                // Both horizontal margins count as part of the child. Example: 100 plus margins 8
                // and 8 gives 116.
                return layoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
            }

            @Override // com.solrerio.OrientationHelper
            public int getDecoratedMeasurementInOther(View view) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                return layoutManager.getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
            }

            @Override // com.solrerio.OrientationHelper
            public int getDecoratedEnd(View view) {
                // The right margin is added, so the end lies past the margin. Example: 200 plus 8
                // gives 208.
                return layoutManager.getDecoratedRight(view) + ((RecyclerView.LayoutParams) view.getLayoutParams()).rightMargin;
            }

            @Override // com.solrerio.OrientationHelper
            public int getDecoratedStart(View view) {
                // The left margin is subtracted, so the start lies before the margin. Example: 50
                // minus 8 gives 42.
                return layoutManager.getDecoratedLeft(view) - ((RecyclerView.LayoutParams) view.getLayoutParams()).leftMargin;
            }

            @Override // com.solrerio.OrientationHelper
            public int getTotalSpace() {
                return layoutManager.getWidth() - layoutManager.getPaddingLeft() - layoutManager.getPaddingRight();
            }

            @Override // com.solrerio.OrientationHelper
            public int getTransformedEndWithDecoration(View view) {
                // true includes decoration insets in the box. The result lives in the shared
                // mTmpRect.
                layoutManager.getTransformedBoundingBox(view, true, mTmpRect);
                return mTmpRect.right;
            }

            @Override // com.solrerio.OrientationHelper
            public int getTransformedStartWithDecoration(View view) {
                layoutManager.getTransformedBoundingBox(view, true, mTmpRect);
                return mTmpRect.left;
            }

            @Override // com.solrerio.OrientationHelper
            public int getStartPadding() {
                return layoutManager.getPaddingLeft();
            }

            @Override // com.solrerio.OrientationHelper
            public int getTotalSpaceInOther() {
                return layoutManager.getHeight() - layoutManager.getPaddingTop() - layoutManager.getPaddingBottom();
            }

            @Override // com.solrerio.OrientationHelper
            public void offsetChildren(int amount) {
                layoutManager.offsetChildrenHorizontal(amount);
            }
        };
    }

    /**
     * Mirrors the horizontal helper: the main axis uses top and bottom margins, and the InOther
     * methods use left and right.
     */
    public static OrientationHelper createVerticalHelper(RecyclerView.LayoutManager layoutManager2) {
        return new OrientationHelper(layoutManager2) {

            @Override // com.solrerio.OrientationHelper
            public int getEndAfterPadding() {
                return layoutManager.getHeight() - layoutManager.getPaddingBottom();
            }

            @Override // com.solrerio.OrientationHelper
            public int getEndPadding() {
                return layoutManager.getPaddingBottom();
            }

            @Override // com.solrerio.OrientationHelper
            public int getLayoutEnd() {
                return layoutManager.getHeight();
            }

            @Override // com.solrerio.OrientationHelper
            public int getStartAfterPadding() {
                return layoutManager.getPaddingTop();
            }

            @Override // com.solrerio.OrientationHelper
            public int getDecoratedMeasurement(View view) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                // Example: 100 plus top 8 and bottom 8 gives 116.
                return layoutManager.getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
            }

            @Override // com.solrerio.OrientationHelper
            public int getDecoratedMeasurementInOther(View view) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                return layoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
            }

            @Override // com.solrerio.OrientationHelper
            public int getDecoratedEnd(View view) {
                return layoutManager.getDecoratedBottom(view) + ((RecyclerView.LayoutParams) view.getLayoutParams()).bottomMargin;
            }

            @Override // com.solrerio.OrientationHelper
            public int getDecoratedStart(View view) {
                // The top margin is subtracted. Example: 50 minus 8 gives 42.
                return layoutManager.getDecoratedTop(view) - ((RecyclerView.LayoutParams) view.getLayoutParams()).topMargin;
            }

            @Override // com.solrerio.OrientationHelper
            public int getTotalSpace() {
                return layoutManager.getHeight() - layoutManager.getPaddingTop() - layoutManager.getPaddingBottom();
            }

            @Override // com.solrerio.OrientationHelper
            public int getTransformedEndWithDecoration(View view) {
                layoutManager.getTransformedBoundingBox(view, true, mTmpRect);
                return mTmpRect.bottom;
            }

            @Override // com.solrerio.OrientationHelper
            public int getTransformedStartWithDecoration(View view) {
                layoutManager.getTransformedBoundingBox(view, true, mTmpRect);
                return mTmpRect.top;
            }

            @Override // com.solrerio.OrientationHelper
            public int getStartPadding() {
                return layoutManager.getPaddingTop();
            }

            @Override // com.solrerio.OrientationHelper
            public int getTotalSpaceInOther() {
                return layoutManager.getWidth() - layoutManager.getPaddingLeft() - layoutManager.getPaddingRight();
            }

            @Override // com.solrerio.OrientationHelper
            public void offsetChildren(int amount) {
                layoutManager.offsetChildrenVertical(amount);
            }
        };
    }

    /**
     * 0 selects horizontal and 1 vertical, matching the RecyclerView constants. Any other value
     * throws IllegalArgumentException.
     */
    public static OrientationHelper createOrientationHelper(RecyclerView.LayoutManager layoutManager2, int orientation) {
        switch (orientation) {
            case 0:
                return createHorizontalHelper(layoutManager2);
            case 1:
                return createVerticalHelper(layoutManager2);
            default:
                throw new IllegalArgumentException("invalid orientation");
        }
    }
}
