/*
 * Keeps the library's RecyclerViewPager as it is and adds a listener interface that renames its
 * page-change callback.
 */
package com.portfolio.platform.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

/**
 * The date pagers' RecyclerViewPager, whose listeners hear of a settled page as
 * onPageScrolled(previous page, current page).
 */
public class CustomRecyclerViewPager extends RecyclerViewPager {

    public interface OnPageChangedListener extends RecyclerViewPager.OnPageChangedListener {
        void onPageScrolled(int lastPage, int currentPage);

        @Override
        default void OnPageChanged(int oldPosition, int newPosition) {
            onPageScrolled(oldPosition, newPosition);
        }
    }

    public CustomRecyclerViewPager(Context context) {
        super(context);
    }

    public CustomRecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
