package com.solrerio;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.solrerio.wearables.fsl.fitness.SampleDay;
import com.portfolio.platform.view.CalendarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * adapter for a month grid of SampleDay cells, each showing its day number and a circle tinted by
 * steps against the step goal
 */
public class CalendarAdapter3 extends BaseAdapter {
    public CalendarView calendarView;
    public Context context;
    public LayoutInflater inflater;
    public OnDayPressListener listener;
    public ArrayList<SampleDay> sampleDays;
    public ArrayList<View> progressViews = new ArrayList<>();
    /**
     * days are matched against today through strings in this pattern
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * only the value 192 picks the dark stroked drawable on press; any other value picks the light
     * one
     */
    public int theme = 192;

    public class DayViewHolder {
        public TextView dayText;
        public View progressCircle;

        public DayViewHolder() {
        }
    }

    public interface OnDayPressListener {
        void onDayPressed(Date date);

        void onPressReleased();
    }

    public CalendarAdapter3(Context context, ArrayList<SampleDay> arrayList, CalendarView calendarView) {
        this.context = context;
        this.sampleDays = arrayList;
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.calendarView = calendarView;
    }

    public void setListener(OnDayPressListener onDayPressListener) {
        this.listener = onDayPressListener;
    }

    @Override
    public int getCount() {
        return this.sampleDays.size();
    }

    @Override
    public Object getItem(int i) {
        return this.sampleDays.get(i);
    }

    @Override
    public long getItemId(int i) {
        // every item reports id 0, so ids cannot tell cells apart
        return 0L;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        DayViewHolder dayViewHolder;
        SampleDay sampleDay = this.sampleDays.get(i);
        Calendar instance = Calendar.getInstance();
        // SampleDay months count from 1 and Calendar months from 0, so month 3 becomes index 2;
        // the time of day stays at the current moment
        instance.set(sampleDay.getYear(), sampleDay.getMonth() - 1, sampleDay.getDay());
        final Date dayDate = instance.getTime();
        final Date date = new Date();
        Date shownMonthDate = this.calendarView.getCurrentCalendar().getTime();
        // a new cell is inflated only when there is no view to reuse; reused views carry their
        // holder in the tag
        if (view == null) {
            view = this.inflater.inflate(R.layout.control_calendar_view, viewGroup, false);
            dayViewHolder = new DayViewHolder();
            dayViewHolder.dayText = (TextView) view.findViewById(R.id.tv_day);
            dayViewHolder.progressCircle = view.findViewById(R.id.v_progress_circle);
            view.setTag(dayViewHolder);
        } else {
            dayViewHolder = (DayViewHolder) view.getTag();
        }
        // only the month is compared, so cells from neighbouring months get blank text, no circle,
        // no underline and no touch listener
        if (dayDate.getMonth() == shownMonthDate.getMonth()) {
            dayViewHolder.dayText.setText(String.valueOf(dayDate.getDate()));
            final String dayKey = this.dateFormat.format(dayDate);
            final String todayKey = this.dateFormat.format(date);
            int textColor;
            int paintFlags;
            // later days get an empty circle and an Integer tag of -1 instead of a progress value
            if (dayKey.compareTo(todayKey) > 0) {
                textColor = this.calendarView.getUpcomingTextColor();
                dayViewHolder.progressCircle.setBackgroundDrawable(getProgressDrawable(0.0d));
                dayViewHolder.progressCircle.setTag(Integer.valueOf(-1));
                dayViewHolder.progressCircle.setOnTouchListener(null);
                paintFlags = 0;
            } else {
                if (dayKey.equals(todayKey)) {
                    // underline today's number
                    paintFlags = dayViewHolder.dayText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG;
                    textColor = this.calendarView.getTodayTextColor();
                } else {
                    textColor = this.calendarView.getPreviousTextColor();
                    paintFlags = 0;
                }
                // progress is a percentage, e.g. 7500 steps against a 10000 goal gives 75.0
                double steps = sampleDay.getSteps();
                int stepGoal = sampleDay.getStepGoal();
                // a missing goal falls back to 10000 steps
                double goal = stepGoal == 0 ? 10000.0d : (double) stepGoal;
                Double.isNaN(goal);
                double progress = (steps / goal) * 100.0d;
                dayViewHolder.progressCircle.setBackgroundDrawable(getProgressDrawable(progress));
                // the touch handler reads the progress back from this tag as a Double
                dayViewHolder.progressCircle.setTag(Double.valueOf(progress));
                dayViewHolder.progressCircle.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View touchedView, MotionEvent motionEvent) {
                        // ACTION_UP and ACTION_CANCEL: undo the press scale and drop
                        // the temporary stroked background on days with no progress
                        if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                            touchedView.setScaleX(1.0f);
                            touchedView.setScaleY(1.0f);
                            if (dayKey.compareTo(todayKey) > 0 || ((Double) touchedView.getTag()).doubleValue() == 0.0d) {
                                touchedView.setBackgroundResource(0);
                            }
                            // setListener must be called before any cell is touched, because this
                            // call has no null check
                            CalendarAdapter3.this.listener.onPressReleased();
                            return true;
                        } else if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
                            return false;
                        } else {
                            // on press the circle grows to 1.5 times its size; days without
                            // progress get a stroked circle until release
                            touchedView.setScaleX(1.5f);
                            touchedView.setScaleY(1.5f);
                            if (dayKey.compareTo(todayKey) > 0 || ((Double) touchedView.getTag()).doubleValue() == 0.0d) {
                                if (CalendarAdapter3.this.theme == 192) {
                                    touchedView.setBackgroundResource(R.drawable.calendar_circle_nodata_progress_with_stroke_dark);
                                } else {
                                    touchedView.setBackgroundResource(R.drawable.calendar_circle_nodata_progress_with_stroke_light);
                                }
                            }
                            CalendarAdapter3.this.listener.onDayPressed(dayDate);
                            return true;
                        }
                    }
                });
            }
            dayViewHolder.dayText.setPaintFlags(paintFlags);
            dayViewHolder.dayText.setTextColor(textColor);
        } else {
            dayViewHolder.dayText.setText("");
            dayViewHolder.dayText.setPaintFlags(dayViewHolder.dayText.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            dayViewHolder.progressCircle.setBackgroundResource(0);
            dayViewHolder.progressCircle.setOnTouchListener(null);
        }
        // this runs on every getView call, recycled views included, and nothing in this class
        // removes entries
        this.progressViews.add(dayViewHolder.progressCircle);
        // the cell itself is disabled, so presses reach the circle's touch listener
        view.setEnabled(false);
        return view;
    }

    /**
     * 100 or more uses the completed colour, 0 or less the no-data colour, anything between the
     * incompleted colour, e.g. 75.0 is incompleted
     */
    public final Drawable getProgressDrawable(double progress) {
        int incompletedColor;
        Drawable drawable = this.context.getResources().getDrawable(R.drawable.calendar_circle_progress);
        if (progress >= 100.0d) {
            incompletedColor = this.calendarView.getCompletedColor();
        } else if (progress <= 0.0d || progress >= 100.0d) {
            incompletedColor = this.calendarView.getNoDataColor();
        } else {
            incompletedColor = this.calendarView.getIncompletedColor();
        }
        // MULTIPLY tints the circle drawable with the chosen colour
        drawable.setColorFilter(incompletedColor, PorterDuff.Mode.MULTIPLY);
        return drawable;
    }

    /**
     * the new list replaces the old one and the grid is redrawn
     */
    public void setData(ArrayList<SampleDay> arrayList) {
        this.sampleDays = arrayList;
        notifyDataSetChanged();
    }

    /**
     * the theme is read when a press starts, so cells already on screen pick up the change
     */
    public void setTheme(int i) {
        this.theme = i;
    }
}
