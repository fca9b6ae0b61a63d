package com.solrerio;

import android.support.v4.widget.AutoScrollHelper;
import android.support.v4.widget.ListViewCompat;

import android.widget.ListView;

/**
 * Scroll helper adapter for ListView, which only scrolls vertically.
 */
public class ListViewScrollHelper extends AutoScrollHelper {

    public final ListView listView;

    public ListViewScrollHelper(ListView listView) {
        super(listView);
        this.listView = listView;
    }

    @Override
    public void scrollTargetBy(int xMove, int yMove) {
        // The horizontal amount is ignored.
        ListViewCompat.scrollListBy(listView, yMove);
    }

    /**
     * Check if the {@code listView} can scroll up or down.
     *
     * @param direction Negative to check scrolling up, positive to check scrolling down.
     * @return {@code true} if the list can be scrolled in the given direction.
     */
    @Override
    public boolean canTargetScrollVertically(int direction) {
        final int itemCount = listView.getCount();
        if (itemCount == 0) {
            return false;
        }
        final int childCount = listView.getChildCount();
        final int firstVisibleItemIndex = listView.getFirstVisiblePosition();
        // Adapter index just past the last visible child. With first visible 10 and 5 children,
        // items 10 to 14 are shown and this is 15.
        final int firstBottom = firstVisibleItemIndex + childCount;
        if (direction > 0) {
            //check bottom
            return !(firstBottom >= itemCount && listView.getChildAt(childCount - 1).getBottom() <= listView.getHeight());
        } else if (direction < 0) {
            // check top
            return !(firstVisibleItemIndex <= 0 && listView.getChildAt(0).getTop() >= 0);
        }
        // A direction of zero never counts as scrollable.
        return false;
    }

    @Override
    public boolean canTargetScrollHorizontally(int direction) {
        // Horizontal scrolling is not supported
        return false;
    }

}
