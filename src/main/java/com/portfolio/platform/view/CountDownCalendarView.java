package com.portfolio.platform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.solrerio.CountdownCalendarAdapter;
import com.solrerio.AttributeStyleables;

public class CountDownCalendarView extends LinearLayout {
    public int completedColor;
    public GridView gridView;
    public int incompletedColor;
    public TextView monthNameView;
    public int selectedColor;
    public int textColor;
    public int todayTextColor;
    public int borderColor;

    public CountDownCalendarView(Context context) {
        super(context);
        initView(context);
    }

    public final void initView(Context context) {
        ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.view_calendar_countdown, this);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.monthNameView = (TextView) findViewById(R.id.tv_month_name);
        this.gridView = (GridView) findViewById(R.id.grid);
        // The grid starts empty until setAdapter supplies one that has been given this view's
        // colors.
        this.gridView.setAdapter(null);
        this.gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Consume move events so the grid does not scroll
                return event.getAction() == MotionEvent.ACTION_MOVE;
            }
        });
        // A transparent selector hides the grid's default press highlight.
        this.gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    public int getCompletedColor() {
        return this.completedColor;
    }

    public int getIncompletedColor() {
        return this.incompletedColor;
    }

    public int getTodayTextColor() {
        return this.todayTextColor;
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with a very large size lets the grid take its full content height, so
        // the whole month shows without scrolling, for example inside a scroll view.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(16777215, MeasureSpec.AT_MOST));
        // The measured height is written back into the layout params so later layout passes keep
        // it.
        getLayoutParams().height = getMeasuredHeight();
    }

    /**
     * The colors are copied into the adapter only at this call; changing them later does not reach
     * an adapter already set.
     */
    public void setAdapter(CountdownCalendarAdapter adapter) {
        adapter.setTextColor(this.textColor);
        adapter.setIncompletedColor(this.incompletedColor);
        adapter.setCompletedColor(this.completedColor);
        adapter.setSelectedColor(this.selectedColor);
        adapter.setTodayTextColor(this.todayTextColor);
        adapter.setBorderColor(this.borderColor);
        this.gridView.setAdapter(adapter);
    }

    public void setCompletedColor(int completeColor) {
        this.completedColor = completeColor;
    }

    public void setIncompletedColor(int incompleteColor) {
        this.incompletedColor = incompleteColor;
    }

    public void setMonthName(String name) {
        this.monthNameView.setText(name);
    }

    public void setTodayTextColor(int todayTextColor) {
        this.todayTextColor = todayTextColor;
    }

    /**
     * The three-argument constructor does not inflate, so initView runs here after the colors are
     * read.
     */
    public CountDownCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.calendarStyle);
        initView(context);
    }

    public CountDownCalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        // R.attr.calendarStyle gives the theme defaults; indices follow the CalendarView
        // styleable, and an unset color reads as 0, which is transparent.
        TypedArray a = context.obtainStyledAttributes(attrs, AttributeStyleables.CalendarView, defStyle, 0);
        this.completedColor = a.getColor(0, 0);
        this.incompletedColor = a.getColor(1, 0);
        this.textColor = a.getColor(2, 0);
        this.todayTextColor = a.getColor(4, 0);
        this.selectedColor = a.getColor(3, 0);
        this.borderColor = a.getColor(5, 0);
        a.recycle();
    }
}
