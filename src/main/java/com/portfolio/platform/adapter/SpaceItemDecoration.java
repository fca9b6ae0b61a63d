package com.portfolio.platform.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Orientation is worked out lazily from the layout manager. The first item gets no leading space
 * unless includeEdge is set, and the last item also gets trailing space when includeLast is set.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public boolean includeEdge = false;
    public boolean includeLast = false;
    public int orientation = -1;

    /**
     * The inflation constructor leaves spacing at zero, which makes getItemOffsets add nothing.
     */
    public SpaceItemDecoration(Context context, AttributeSet attrs) {
        this.spacing = 0;
    }

    public SpaceItemDecoration(int spacing, Context context) {
        // The spacing is given in dp. For example, 8 dp on
        // a density-2.0 screen gives 16 px.
        this.spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing, context.getResources().getDisplayMetrics());
    }

    public SpaceItemDecoration(Context context, int spacingId) {
        this.spacing = context.getResources().getDimensionPixelSize(spacingId);
    }

    public SpaceItemDecoration(Context context, int spacingId, boolean includeEdge, boolean includeLast) {
        this(context, spacingId);
        this.includeEdge = includeEdge;
        this.includeLast = includeLast;
    }

    public SpaceItemDecoration(int spacing, boolean includeEdge, boolean includeLast, Context context) {
        this(spacing, context);
        this.includeEdge = includeEdge;
        this.includeLast = includeLast;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (this.spacing != 0) {
            if (this.orientation == -1) {
                resolveOrientation(parent);
            }
            int itemPosition = parent.getChildAdapterPosition(view);
            // Items with no adapter position, such as ones being removed, get no offsets.
            if (itemPosition != RecyclerView.NO_POSITION) {
                if (itemPosition != 0 || this.includeEdge) {
                    if (this.orientation == LinearLayoutManager.VERTICAL) {
                        outRect.top = this.spacing;
                        if (this.includeLast && itemPosition == state.getItemCount() - 1) {
                            outRect.bottom = outRect.top;
                            return;
                        }
                        return;
                    } else if (this.orientation == LinearLayoutManager.HORIZONTAL) {
                        outRect.left = this.spacing;
                        if (this.includeLast && itemPosition == state.getItemCount() - 1) {
                            outRect.right = outRect.left;
                            return;
                        }
                        return;
                    } else {
                        // Grid: space on both axes.
                        outRect.top = this.spacing;
                        if (this.includeLast && itemPosition == state.getItemCount() - 1) {
                            outRect.bottom = outRect.top;
                        }
                        outRect.left = this.spacing;
                        if (this.includeLast && itemPosition == state.getItemCount() - 1) {
                            outRect.right = outRect.left;
                        }
                    }
                }
            }
        }
    }

    /**
     * The result is cached, so a layout manager swapped in later is not picked up. The grid check
     * must come first because GridLayoutManager extends LinearLayoutManager.
     */
    public final int resolveOrientation(RecyclerView parent) {
        if (this.orientation == -1) {
            if (parent.getLayoutManager() instanceof GridLayoutManager) {
                this.orientation = 3;
            } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
                this.orientation = ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();
            } else {
                throw new IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.");
            }
        }
        return this.orientation;
    }
}
