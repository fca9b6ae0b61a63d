package com.portfolio.platform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.solrerio.AttributeStyleables;
import com.solrerio.CalendarAdapter;

/**
 * Month grid whose colors come from XML attributes and are handed to a CalendarAdapter in
 * setAdapter.
 */
public class GeneralCalendarView extends LinearLayout {
  public ViewGroup calendarHeader;
  public int completedColor;
  public int dayTextColor;
  public GridView gridView;
  public int incompletedColor;
  public int selectedColor;
  public int todayTextColor;
  public int weekdayTextColor;

  public GeneralCalendarView(Context context) {
    this(context, null);
  }

  public GeneralCalendarView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public GeneralCalendarView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // Inflation happens before the attributes are read, so the header and grid exist before any
    // color is applied.
    init(context);
    TypedArray typedArray = context.obtainStyledAttributes(attrs, AttributeStyleables.CalendarView, defStyle, 0);
    this.completedColor = typedArray.getColor(0, 0);
    this.incompletedColor = typedArray.getColor(1, 0);
    this.selectedColor = typedArray.getColor(2, 0);
    // Index 4 is the today color and index 3 the weekday color, so they are read out of index
    // order. Every missing color falls back to 0.
    this.todayTextColor = typedArray.getColor(4, 0);
    this.weekdayTextColor = typedArray.getColor(3, 0);
    this.dayTextColor = typedArray.getColor(5, 0);
    typedArray.recycle();
  }

  public final void init(Context context) {
    ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.view_calendar, this);
    // Uses -1 (MATCH_PARENT) for both sides, which replaces any layout params the parent has set.
    setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    this.calendarHeader = ((ViewGroup) findViewById(R.id.calendar_header));
    this.gridView = ((GridView) findViewById(R.id.grid));
    // The grid starts without an adapter; onMeasure and refresh cast getAdapter() and need
    // setAdapter to have been called first.
    this.gridView.setAdapter(null);
    this.gridView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Lets the parent keep intercepting touches. Returning true only for ACTION_MOVE
        // consumes moves, so the grid does not scroll itself, while taps still reach
        // it.
        v.getParent().requestDisallowInterceptTouchEvent(false);
        return event.getAction() == MotionEvent.ACTION_MOVE;
      }
    });
    // A transparent selector so pressed cells draw no highlight.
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

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int height = View.MeasureSpec.getSize(heightMeasureSpec);
    // These casts need the grid and header to sit in parents that use margin layout params.
    ViewGroup.MarginLayoutParams gridLayoutParams = (ViewGroup.MarginLayoutParams) this.gridView.getLayoutParams();
    ViewGroup.MarginLayoutParams calendarHeaderLayoutParams = (ViewGroup.MarginLayoutParams) this.calendarHeader.getLayoutParams();
    CalendarAdapter calendarAdapter = (CalendarAdapter) this.gridView.getAdapter();
    // height left for the grid cells after the header, margins and padding
    calendarAdapter.setCalendarHeight(height - this.calendarHeader.getHeight() - calendarHeaderLayoutParams.topMargin - calendarHeaderLayoutParams.bottomMargin - gridLayoutParams.topMargin - gridLayoutParams.bottomMargin - this.gridView.getPaddingTop() - this.gridView.getPaddingBottom());
  }

  public void refresh() {
    ((CalendarAdapter) this.gridView.getAdapter()).notifyDataSetChanged();
  }

  /**
   * Colors are copied into the adapter only here; color setters called later do not reach an
   * adapter that is already set.
   */
  public void setAdapter(CalendarAdapter adapter) {
    adapter.setMarkerColor(this.selectedColor);
    adapter.setDisabledColor(this.incompletedColor);
    adapter.setInactiveColor(this.completedColor);
    adapter.setFutureColor(this.weekdayTextColor);
    adapter.setTodayColor(this.todayTextColor);
    adapter.setPastColor(this.dayTextColor);
    this.gridView.setAdapter(adapter);
  }

  public void setCalendarHeaderTextColor(int color) {
    int childCount = this.calendarHeader.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View child = this.calendarHeader.getChildAt(i);
      if (child instanceof TextView) {
        ((TextView) child).setTextColor(color);
      }
    }
  }

  public void setCompletedColor(int completedColor) {
    this.completedColor = completedColor;
  }

  public void setIncompletedColor(int color) {
    this.incompletedColor = color;
  }

  public void setTodayTextColor(int todayTextColor) {
    this.todayTextColor = todayTextColor;
  }
}
