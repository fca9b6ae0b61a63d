package com.solrerio;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Scrollbar values for a RecyclerView, derived from its first and last visible children. All three
 * methods return 0 with no children, no items or a null child.
 */
public class ScrollDistanceUtils {

  /**
   * Returns the number of items before the visible range, or, when smooth is set,
   * that count scaled by the average laid-out item size plus the start offset of startChild.
   */
  public static int computeScrollOffset(RecyclerView.State state, OrientationHelper orientationHelper,
                                        View startChild, View endChild, RecyclerView.LayoutManager lm,
                                        boolean smoothScrollbarEnabled, boolean reverseLayout) {
    if (lm.getChildCount() == 0 || state.getItemCount() == 0 || startChild == null
        || endChild == null) {
      return 0;
    }
    final int minPosition = Math.min(lm.getPosition(startChild),
                                     lm.getPosition(endChild));
    final int maxPosition = Math.max(lm.getPosition(startChild),
                                     lm.getPosition(endChild));
    // With reverseLayout the items are counted from the end. With 50 items and positions 10 to 19
    // visible, that gives 30 reversed and 10 otherwise.
    final int itemsBefore = reverseLayout
                            ? Math.max(0, state.getItemCount() - maxPosition - 1)
                            : Math.max(0, minPosition);
    if (!smoothScrollbarEnabled) {
      return itemsBefore;
    }
    final int laidOutArea = Math
            .abs(orientationHelper.getDecoratedEnd(endChild) -
                 orientationHelper.getDecoratedStart(startChild)
            );
    final int itemRange = Math.abs(lm.getPosition(startChild) - lm
            .getPosition(endChild)) + 1;
    // 10 items spanning 1000 px average 100 px each. With 10 items before and startChild 20 px
    // above the padded start, the offset is 10 * 100 + 20 = 1020.
    final float avgSizePerRow = (float) laidOutArea / itemRange;

    return Math.round(itemsBefore * avgSizePerRow
                      + (orientationHelper.getStartAfterPadding() -
                      orientationHelper.getDecoratedStart(startChild)
            ));
  }

  /**
   * Returns the item count, or, when smooth is set, an estimated pixel size of the whole list.
   */
  public static int computeScrollRange(RecyclerView.State state, OrientationHelper orientationHelper,
                                       View startChild, View endChild, RecyclerView.LayoutManager lm,
                                       boolean smoothScrollbarEnabled) {
    if (lm.getChildCount() == 0 || state.getItemCount() == 0 || startChild == null
        || endChild == null) {
      return 0;
    }
    if (!smoothScrollbarEnabled) {
      return state.getItemCount();
    }
    // smooth scrollbar enabled. try to estimate better.
    final int laidOutArea = orientationHelper.getDecoratedEnd(endChild)
                            - orientationHelper.getDecoratedStart(startChild);

    final int laidOutRange = Math.abs(lm.getPosition(startChild) - lm
            .getPosition(endChild)) + 1;
    // estimate a size for full list.
    return (int) ((float) laidOutArea / laidOutRange * state.getItemCount());
  }

  /**
   * Returns the number of items between the two children, or, when smooth is set,
   * their laid-out pixel size capped at the total space.
   */
  public static int computeScrollExtent(RecyclerView.State state, OrientationHelper orientationHelper,
                                        View startChild, View endChild, RecyclerView.LayoutManager lm,
                                        boolean smoothScrollbarEnabled) {
    if (lm.getChildCount() == 0 || state.getItemCount() == 0 || startChild == null
        || endChild == null) {
      return 0;
    }
    if (!smoothScrollbarEnabled) {
      return Math.abs(lm.getPosition(startChild) - lm
              .getPosition(endChild)) + 1;
    }
    final int laidOutArea = orientationHelper.getDecoratedEnd(endChild)
                            - orientationHelper.getDecoratedStart(startChild);
    // The cap keeps partly visible children from making the range exceed the visible space.
    return Math.min(orientationHelper.getTotalSpace(), laidOutArea);
  }
}
