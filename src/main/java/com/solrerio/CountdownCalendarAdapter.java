package com.solrerio;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.model.CalendarDate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CountdownCalendarAdapter extends CalendarAdapter2 {
    public static final String TAG = CountdownCalendarAdapter.class.getSimpleName();
    /**
     * The colors of the calendar view this adapter is set on, copied in by that view.
     */
    public int textColor, incompletedColor, completedColor, selectedColor, todayTextColor, borderColor;

    public CountdownCalendarAdapter(Context context, ArrayList<CalendarDate> dates) {
        this.context = context;
        this.dates = dates;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        currentMonth = Calendar.getInstance().getTime();
        // All states but disabled share one dark grey, so getCellBackground cannot tell them apart
        // by color.
        futureColor = 0xFF444444;
        pastColor = 0xFF444444;
        todayColor = 0xFF444444;
        markerColor = 0xFF444444;
        disabledColor = 0xFF888888;
        inactiveColor = 0xFF444444;
    }

    @Override
    public Drawable getCellBackground(int type) {
        MFLogger.d(TAG, "generateCircleProgress");
        Drawable cellDrawable = android.support.v4.content.res.ResourcesCompat.getDrawable(context.getResources(), R.drawable.ksclearico_3x, null);
        int stateColor;
        switch (type) {
            // Unknown types fall through to case 0 and use the marker color.
            default:
            case 0:
                stateColor = markerColor;
                break;
            case 1:
                stateColor = disabledColor;
                break;
            case 2:
                stateColor = inactiveColor;
                break;
        }
        // Compares colors, not types: since inactive and marker share a value, type 2 also gets
        // CLEAR mode.
        if (stateColor == markerColor) {
            cellDrawable.setColorFilter(stateColor, PorterDuff.Mode.CLEAR);
        } else {
            cellDrawable.setColorFilter(stateColor, PorterDuff.Mode.SRC_ATOP);
        }
        return cellDrawable;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DayViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.countdown_calendar_view, parent, false);
            holder = new DayViewHolder();
            holder.dayText = (TextView) convertView.findViewById(R.id.tv_day);
            holder.progressCircle = convertView.findViewById(R.id.v_progress_circle);
            convertView.setTag(holder);
        } else {
            holder = (DayViewHolder) convertView.getTag();
        }

        // With no dates the recycled view is returned with whatever text it last showed.
        if (dates == null) {
            return convertView;
        }

        Date today = Calendar.getInstance().getTime();
        CalendarDate displayDate = dates.get(position);
        boolean _valid = displayDate.getType() == 0;
        Date displayActualDate = displayDate.getDate();

        Calendar cal = Calendar.getInstance();
        cal.setTime(currentMonth);
        // Shadows the field; only the month number is compared, so the same month of another year
        // also matches.
        int currentMonth = cal.get(Calendar.MONTH);
        cal.setTime(displayActualDate);
        if (cal.get(Calendar.MONTH) == currentMonth) {
            holder.dayText.setText(String.valueOf(cal.get(Calendar.DAY_OF_MONTH)));
            // Cells are ordered by comparing formatted strings, which is only chronological if
            // dateFormat sorts lexically, as year-first formats do.
            String cellDateString = dateFormat.format(displayActualDate);
            String todayString = dateFormat.format(today);

            // Resets to plain style first so a recycled view does not keep a previous cell's
            // marker.
            applyStateStyle(1, holder);
            if (cellDateString.compareTo(todayString) > 0) {
                holder.progressCircle.setTag(displayActualDate);
                // Future days take no clicks; the tag is still set for consistency with past
                // cells.
                holder.progressCircle.setOnClickListener(null);
                holder.progressCircle.setOnTouchListener(null);
                holder.dayText.setOnTouchListener(null);
                if (displayDate.getType() != 3) {
                    switch (displayDate.getType()) {
                        case 0:
                        case 1:
                            applyStateStyle(0, holder);
                            break;
                        case 2:
                            applyStateStyle(2, holder);
                            break;
                        default:
                            break;
                    }
                } else {
                    // Type 3 shows the circle marker whether the day is past or future.
                    applyStateStyle(4, holder);
                }
            } else {
                if (cellDateString.equals(todayString)) {
                    applyStateStyle(3, holder);
                } else {
                    applyStateStyle(1, holder);
                }
                holder.progressCircle.setTag(displayActualDate);

                if (displayDate.getType() != 3) {
                    switch (displayDate.getType()) {
                        case 0:
                        case 1:
                            if (!cellDateString.equals(todayString)) {
                                applyStateStyle(1, holder);
                            }
                            break;
                        case 2:
                            // Today keeps its highlight instead of a check mark.
                            if (!cellDateString.equals(todayString)) {
                                applyStateStyle(2, holder);
                            }
                            break;
                        default:
                            break;
                    }

                    // setting onTouch for progress
                    final boolean finalCountDisplay = _valid;
                    final DayViewHolder clickHolder = holder;
                    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                                // Release or cancel shrinks the circle back to 0.6, matching the
                                // check-mark style scale.
                                clickHolder.progressCircle.setScaleX(0.6f);
                                clickHolder.progressCircle.setScaleY(0.6f);
                                listener.onDayReleased();
                                if (finalCountDisplay) {
                                    applyPressEffect(clickHolder.progressCircle, motionEvent);
                                }
                            } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                clickHolder.progressCircle.setScaleX(0.9f);
                                clickHolder.progressCircle.setScaleY(0.9f);
                                listener.onDayPressed((Date) clickHolder.progressCircle.getTag());
                                if (finalCountDisplay) {
                                    applyPressEffect(clickHolder.progressCircle, motionEvent);
                                }
                            } else {
                                motionEvent.getAction();
                                // Other actions, such as moves, are not consumed and pass on to
                                // the parent.
                                return false;
                            }
                            return true;
                        }
                    };
                    // Text and circle share one listener so touching either part of the cell
                    // behaves the same.
                    holder.progressCircle.setOnTouchListener(onTouchListener);
                    holder.dayText.setOnTouchListener(onTouchListener);
                } else {
                    applyStateStyle(4, holder);
                }
            }
        } else {
            // Days outside the displayed month render blank, with no circle or touch listener,
            // but still take a grid slot.
            holder.dayText.setText("");
            applyStateStyle(1, holder);
            holder.progressCircle.setOnTouchListener(null);
            holder.dayText.setOnTouchListener(null);
        }
        // Cells whose type is not 0 are collected, possibly more than once as views are recycled.
        if (!_valid) {
            dayViews.add(holder.progressCircle);
        }
        // Disabling the cell stops the grid's own item selection; touches go through the listeners
        // above.
        convertView.setEnabled(false);
        return convertView;
    }

    /**
     * Apply the style for the day of month cell: 0 and 1 plain, 2 check mark,
     * 3 today, 4 circle marker.
     */
    public final void applyStateStyle(int state, DayViewHolder holder) {
        switch (state) {
            case 0:
                holder.dayText.setTextColor(context.getResources().getColor(R.color.warmGrey));
                holder.progressCircle.setVisibility(View.GONE);
                break;
            case 1:
                holder.dayText.setTextColor(context.getResources().getColor(R.color.warmGrey));
                holder.progressCircle.setVisibility(View.GONE);
                break;
            case 2:
                holder.dayText.setTextColor(context.getResources().getColor(R.color.warmGrey));
                holder.progressCircle.setVisibility(View.VISIBLE);
                holder.progressCircle.setBackgroundResource(R.drawable.kscountdowncheck);
                holder.progressCircle.setScaleX(0.6f);
                holder.progressCircle.setScaleY(0.6f);
                break;
            case 3:
                holder.dayText.setTextColor(context.getResources().getColor(R.color.brightOrange));
                holder.progressCircle.setVisibility(View.GONE);
                break;
            case 4:
                holder.dayText.setTextColor(context.getResources().getColor(R.color.warmGrey));
                holder.progressCircle.setVisibility(View.VISIBLE);
                holder.progressCircle.setBackgroundResource(R.drawable.kccalendarcircle);
                break;
        }
    }

    public void applyPressEffect(View varient, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            // Resource id 0 clears the background.
            varient.setBackgroundResource(0);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            varient.setBackgroundResource(R.drawable.ksclearico_3x);
            varient.setScaleX(1.6f);
            varient.setScaleY(1.6f);
        }
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setIncompletedColor(int color) {
        this.incompletedColor = color;
    }

    public void setCompletedColor(int color) {
        this.completedColor = color;
    }

    public void setSelectedColor(int color) {
        this.selectedColor = color;
    }

    public void setTodayTextColor(int color) {
        this.todayTextColor = color;
    }

    public void setBorderColor(int color) {
        this.borderColor = color;
    }
}
