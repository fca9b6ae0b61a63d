package com.solrerio;

import android.content.Context;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LabeledRowView extends RelativeLayout
{

    public TextView titleView;
    public TextView valueView;

    /**
     * A fixed-height list row with a title on the left and a value on the right.
     */
    public LabeledRowView(Context context, String title, String value)
    {
        super(context);

        initViews(title, value);
    }

    public final void initViews(String title, String value)
    {
        // The row is 40dp tall, converted to pixels for this screen's density.
        int height = DimensionUtils.dpToPx(getContext(), 40);

        // AbsListView params are used, so the row is meant to sit directly inside a list.
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));

        titleView = new TextView(getContext());
        // This size is in sp, the default unit for setTextSize.
        titleView.setTextSize(16);

        RelativeLayout.LayoutParams alignLeft = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        alignLeft.leftMargin = DimensionUtils.dpToPx(getContext(), 15);
        alignLeft.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        alignLeft.addRule(RelativeLayout.CENTER_VERTICAL);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setLayoutParams(alignLeft);
        titleView.setText(title);
        titleView.setTextColor(0xFF333333);
        addView(titleView);

        valueView = new TextView(getContext());
        valueView.setTextSize(16);

        RelativeLayout.LayoutParams alignRight = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        alignRight.addRule(RelativeLayout.CENTER_VERTICAL);
        alignRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        // The 40dp right margin keeps the value clear of the right edge, wider than the title's
        // 15dp left margin.
        alignRight.rightMargin = DimensionUtils.dpToPx(getContext(), 40);
        valueView.setLayoutParams(alignRight);
        valueView.setText(value);
        valueView.setTextColor(0XFF507DAF);
        valueView.setGravity(Gravity.CENTER_VERTICAL);
        addView(valueView);

        // This sets the same texts again, since both views were already given them above.
        updateText(title, value);
    }

    /**
     * The views must have been built first. This is final because initViews calls it during
     * construction.
     */
    public final void updateText(String title, String value)
    {
        titleView.setText(title);
        valueView.setText(value);
    }

    public void setTexts(String title, String value)
    {
        updateText(title, value);
    }
}
