package com.portfolio.platform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.emporioarmani.connected.R;
import com.solrerio.ChartUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Draws one divider drawable between the children of a RecyclerView that uses a
 * LinearLayoutManager. Offsets are reserved in getItemOffsets and the divider is painted into that
 * gap in b.
 */
public class DividerItemSettingDecoration extends RecyclerView.ItemDecoration {
    public Drawable divider;
    public boolean drawFirstDivider = false;
    public boolean drawLastDivider = false;
    public List<Class> skipClasses = new ArrayList<>();
    public float sizeThresholdDp = 10.0f;
    public boolean reverseSizeCheck;

    public DividerItemSettingDecoration(Drawable drawable) {
        this.divider = drawable;
    }

    public DividerItemSettingDecoration(Context context, AttributeSet attributeSet) {
        // Reads a single drawable attribute from the given attribute set. The result stays null
        // when the attribute is absent, and a null divider turns off both offsets and drawing.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, new int[]{android.R.attr.listDivider});
        this.divider = obtainStyledAttributes.getDrawable(0);
        obtainStyledAttributes.recycle();
    }

    public DividerItemSettingDecoration(Drawable drawable, boolean drawFirstDivider, boolean drawLastDivider) {
        this(drawable);
        this.drawFirstDivider = drawFirstDivider;
        this.drawLastDivider = drawLastDivider;
    }

    public final int getOrientation(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation();
        }
        // Any other layout manager fails here, so the decoration must only be attached to a list
        // with a linear layout.
        throw new IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.");
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        if (this.divider == null) {
            return;
        }
        // The item at adapter position 0 (or a view with no position) gets no leading gap. The
        // first divider therefore only ever sits between items, never above the first one.
        if (recyclerView.getChildAdapterPosition(view) < 1) {
            return;
        }
        // The offset is remembered on the view so the drawing pass can place the divider in it
        if (getOrientation(recyclerView) == 1) {
            // The gap is reserved only when drawFirstDivider is set. With it off, every item gets
            // a zero offset, and the divider is drawn overlapping the item above instead of in a
            // gap.
            rect.top = this.drawFirstDivider ? this.divider.getIntrinsicHeight() : 0;
            view.setTag(R.id.id_item_decoration_splitter_size, Integer.valueOf(rect.top));
            return;
        }
        rect.left = this.drawFirstDivider ? this.divider.getIntrinsicWidth() : 0;
        view.setTag(R.id.id_item_decoration_splitter_size, Integer.valueOf(rect.left));
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        if (this.divider == null) {
            super.onDraw(canvas, recyclerView, state);
            return;
        }
        int orientation = getOrientation(recyclerView);
        int childCount = recyclerView.getChildCount();
        int left;
        int top;
        int right;
        int bottom;
        int dividerSize;
        if (orientation == 1) {
            dividerSize = this.divider.getIntrinsicHeight();
            left = recyclerView.getPaddingLeft();
            right = recyclerView.getWidth() - recyclerView.getPaddingRight();
            top = 0;
            bottom = 0;
        } else {
            dividerSize = this.divider.getIntrinsicWidth();
            top = recyclerView.getPaddingTop();
            bottom = recyclerView.getHeight() - recyclerView.getPaddingBottom();
            left = 0;
            right = 0;
        }
        // This tracks the furthest bottom (vertical) or right (horizontal) edge among the visible
        // children, which is where the trailing divider goes.
        int end = 0;
        // Starting at 1 skips the divider for the first visible child when drawFirstDivider is
        // off. This counts from the first attached child, not adapter position 0.
        for (int i = this.drawFirstDivider ? 0 : 1; i < childCount; i++) {
            View view = recyclerView.getChildAt(i);
            Object tag = view.getTag(R.id.id_item_decoration_splitter_size);
            int splitterSize = tag != null ? ((Integer) tag).intValue() : 0;
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            if (orientation == 1) {
                // The divider sits just above the child's top margin, shifted up by the offset
                // stored in getItemOffsets. With a zero offset it overlaps the preceding item.
                top = view.getTop() - layoutParams.topMargin - splitterSize;
                bottom = top + dividerSize;
                left = view.getLeft();
                right = view.getRight();
                if (end < view.getBottom()) {
                    end = view.getBottom();
                }
            } else {
                left = view.getLeft() - layoutParams.leftMargin;
                right = left + dividerSize;
                top = view.getTop();
                bottom = view.getBottom();
                if (end < view.getRight()) {
                    end = view.getRight();
                }
            }
            // The size and class filters below only run for children after the first. A first
            // child drawn because of drawFirstDivider is never filtered.
            if (i > 0 && i < childCount) {
                // Items on the wrong side of the size threshold get no divider
                if ((view.getHeight() < ChartUtils.dpToPx(this.sizeThresholdDp) && !this.reverseSizeCheck) || (view.getHeight() > ChartUtils.dpToPx(this.sizeThresholdDp) && this.reverseSizeCheck)) {
                    continue;
                }
                View previousView = recyclerView.getChildAt(i - 1);
                RecyclerView.LayoutParams previousLayoutParams = (RecyclerView.LayoutParams) previousView.getLayoutParams();
                // In the reverse case this test looks at the current view again rather than the
                // preceding one, so only the normal case checks the neighbour's height.
                if ((previousView.getHeight() < ChartUtils.dpToPx(this.sizeThresholdDp) && !this.reverseSizeCheck) || (view.getHeight() > ChartUtils.dpToPx(this.sizeThresholdDp) && this.reverseSizeCheck)) {
                    continue;
                }
                // No divider next to a view holder of one of the skipped classes
                Iterator<Class> it = this.skipClasses.iterator();
                boolean skipped = false;
                while (it.hasNext()) {
                    Class cls = it.next();
                    // The divider is dropped if either of the two adjacent view holders is an
                    // instance of a skipped class. An empty list skips nothing.
                    if (cls.isInstance(recyclerView.getChildViewHolder(previousView)) || cls.isInstance(recyclerView.getChildViewHolder(view))) {
                        skipped = true;
                        break;
                    }
                }
                if (skipped) {
                    continue;
                }
            }
            this.divider.setBounds(left, top, right, bottom);
            this.divider.draw(canvas);
        }
        // The trailing divider goes after the furthest edge found in the loop, plus the last
        // child's bottom or right margin. The cross-axis bounds are left over from the last loop
        // step.
        if (this.drawLastDivider && childCount > 0) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) recyclerView.getChildAt(childCount - 1).getLayoutParams();
            if (orientation == 1) {
                top = end + layoutParams.bottomMargin;
                bottom = top + dividerSize;
            } else {
                left = end + layoutParams.rightMargin;
                right = left + dividerSize;
            }
            this.divider.setBounds(left, top, right, bottom);
            this.divider.draw(canvas);
        }
    }
}
