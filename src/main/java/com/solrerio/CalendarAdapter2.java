package com.solrerio;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.model.CalendarDate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Grid adapter for the days of a month: it colours past, today and future days differently and
 * collects day views for the entry animation.
 */
public abstract class CalendarAdapter2 extends BaseAdapter {
    public Context context;
    public int calendarHeight;
    /**
     * yyyyMMdd strings compare in lexical order the same way as dates by day, which lets getView
     * order days without the time of day.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    public int disabledColor = 0;
    public List<CalendarDate> dates;
    public int futureColor = 0;
    public int inactiveColor = 0;
    public LayoutInflater inflater;
    public DayClickListener listener;
    public int markerColor = 0;
    /**
     * Filled as cells are bound and cleared by updateDates; views from rebinds may be added more
     * than once until then.
     */
    public ArrayList<View> dayViews = new ArrayList();
    public Date currentMonth;
    public int pastColor = 0;
    /**
     * Scale applied on press; applyCellSize also shrinks the circle by this factor so the pressed
     * size still fits its holder.
     */
    public float pressedScale = 1.3f;
    public int todayColor = 0;

    class DayTouchListener implements View.OnTouchListener {
        final DayViewHolder viewHolder;
        final CalendarDate calendarDate;

        DayTouchListener(DayViewHolder dayViewHolder, CalendarDate calendarDate) {
            this.viewHolder = dayViewHolder;
            this.calendarDate = calendarDate;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // ACTION_UP and ACTION_CANCEL both restore the scale and report a
            // release.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                CalendarAdapter2.this.applyTouchScale(this.viewHolder.progressCircle, motionEvent, this.calendarDate.getType());
                CalendarAdapter2.this.listener.onDayReleased();
            } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                CalendarAdapter2.this.applyTouchScale(this.viewHolder.progressCircle, motionEvent, this.calendarDate.getType());
                CalendarAdapter2.this.listener.onDayPressed((Date) this.viewHolder.progressCircle.getTag());
            } else {
                // On ACTION_MOVE the pressed state is cleared, and returning false leaves the
                // event to other handlers.
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    view.setPressed(false);
                }
                return false;
            }
            return true;
        }
    }

    public class DayViewHolder {
        public TextView dayText;
        public View progressHolder;
        public View progressCircle;
        public View touchArea;
    }

    public interface DayClickListener {
        void onDayPressed(Date date);

        void onDayReleased();
    }

    public abstract Drawable getCellBackground(int type);

    public void bindViewHolder(View view, DayViewHolder dayViewHolder) {
        dayViewHolder.touchArea = view.findViewById(R.id.v_touch_area);
        dayViewHolder.dayText = (TextView) dayViewHolder.touchArea.findViewById(R.id.tv_day);
        dayViewHolder.progressCircle = dayViewHolder.touchArea.findViewById(R.id.v_progress_circle);
        dayViewHolder.progressHolder = dayViewHolder.touchArea.findViewById(R.id.v_progress_circle_holder);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // With no dates set this returns Integer 0, not a CalendarDate.
        return this.dates == null ? Integer.valueOf(0) : this.dates.get(position);
    }

    /**
     * Cells are staggered by 20 ms each, and the duration left from a 500 ms budget is split among
     * them; for example 10 cells give (500-200)/10 = 30 ms each. At 25 or more cells the duration
     * is 0.
     */
    public void animateCellsIn() {
        int size = this.dayViews.size();
        if (size != 0) {
            long duration;
            long budget = 500 - (((long) size) * 20);
            if (budget < 0) {
                budget = 0;
            }
            int i = 0;
            long cellDuration = budget / ((long) size);
            Iterator it = this.dayViews.iterator();
            while (true) {
                duration = cellDuration;
                if (!it.hasNext()) {
                    break;
                }
                View view = (View) it.next();
                // Each cell starts at zero scale so it grows in from nothing.
                view.setScaleX(0.0f);
                view.setScaleY(0.0f);
                i++;
                ViewPropertyAnimator animator = view.animate();
                animator.setDuration(duration).setStartDelay((long) (i * 20)).scaleX(1.0f).scaleY(1.0f);
                animator.start();
                cellDuration = duration;
            }
        }
    }

    /**
     * Type 3 days get a slightly smaller circle and a flag background for the listed brands; other
     * brands keep only the smaller scale.
     */
    public void styleFlagDay(DayViewHolder dayViewHolder) {
        dayViewHolder.progressCircle.setScaleX(0.9f);
        dayViewHolder.progressCircle.setScaleY(0.9f);
        switch (PortfolioApp.getInstance().getBrand()) {
            case EA:
            case CHAPS:
            case AX:
            case SKAGEN:
            case MJ:
            case RELIC:
            case MI:
            case DK:
            case TB:
                dayViewHolder.progressCircle.setBackgroundResource(R.drawable.ic_flag_calendar);
                return;
            default:
                return;
        }
    }

    /**
     * Hook for subclasses, called when today's cell is bound.
     */
    public void onHolderRecycled(DayViewHolder dayViewHolder) {
    }

    /**
     * Hook for subclasses, called after a flag day is styled.
     */
    public void onHolderBound(DayViewHolder dayViewHolder) {
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        CalendarAdapter2 adapter;
        DayViewHolder dayViewHolder;
        int textColor;
        // A new cell is sized only once, when it is inflated; a recycled view keeps its holder in
        // the tag.
        if (view == null) {
            view = this.inflater.inflate(R.layout.control_calendar_view, parent, false);
            adapter = this;
            dayViewHolder = new DayViewHolder();
            adapter.bindViewHolder(view, dayViewHolder);
            view.setTag(dayViewHolder);
            applyCellSize(view, dayViewHolder);
        } else {
            adapter = this;
            dayViewHolder = (DayViewHolder) view.getTag();
        }
        // Without dates the cell stays blank, and it may still show content from a reused view.
        if (adapter.dates == null) {
            return view;
        }
        Date time = Calendar.getInstance().getTime();
        CalendarDate calendarDate = adapter.dates.get(position);
        // Type 0 cells are kept out of dayViews, so they are not animated.
        boolean skipAnimation = calendarDate.getType() == 0;
        int paintFlags = Paint.ANTI_ALIAS_FLAG;
        Date date = calendarDate.getDate();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(adapter.currentMonth);
        // Calendar field 2 is MONTH; days from a neighbouring month get empty text and no
        // listener.
        int displayedMonth = calendar.get(2);
        calendar.setTime(date);
        CalendarDate entry = calendarDate;
        int pastDayColor = this.pastColor;
        if (calendar.get(2) == displayedMonth) {
            dayViewHolder.dayText.setText(String.valueOf(calendar.get(5)));
            String dayKey = adapter.dateFormat.format(date);
            String todayKey = adapter.dateFormat.format(time);
            // Future days get no touch listener, so they cannot be pressed.
            if (dayKey.compareTo(todayKey) > 0) {
                textColor = this.futureColor;
                dayViewHolder.progressCircle.setTag(date);
                dayViewHolder.progressCircle.setOnTouchListener(null);
                dayViewHolder.dayText.setOnTouchListener(null);
                dayViewHolder.touchArea.setOnTouchListener(null);
                if (entry.getType() != 3) {
                    // On SKAGEN, future days keep whatever background the recycled view already
                    // had.
                    if (PortfolioApp.getInstance().getBrand() != FossilBrand.SKAGEN) {
                        dayViewHolder.progressCircle.setBackgroundDrawable(getCellBackground(entry.getType()));
                    }
                    adapter = this;
                } else {
                    adapter = this;
                    adapter.styleFlagDay(dayViewHolder);
                    adapter.onHolderBound(dayViewHolder);
                }
            } else {
                if (dayKey.equals(todayKey)) {
                    // Today is underlined, with UNDERLINE_TEXT_FLAG set, except for
                    // EA and SKAGEN.
                    if (!(PortfolioApp.getInstance().getBrand() == FossilBrand.EA || PortfolioApp.getInstance().getBrand() == FossilBrand.SKAGEN)) {
                        paintFlags = dayViewHolder.dayText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG;
                    } else {
                        paintFlags = dayViewHolder.dayText.getPaintFlags();
                    }
                    textColor = this.todayColor;
                    adapter = this;
                    adapter.onHolderRecycled(dayViewHolder);
                } else {
                    textColor = pastDayColor;
                }
                dayViewHolder.progressCircle.setTag(date);
                if (entry.getType() != 3) {
                    dayViewHolder.progressCircle.setBackgroundDrawable(getCellBackground(entry.getType()));
                } else {
                    styleFlagDay(dayViewHolder);
                    onHolderBound(dayViewHolder);
                }
                adapter = this;
                dayViewHolder.touchArea.setOnTouchListener(new DayTouchListener(dayViewHolder, entry));
            }
            // paintFlags defaults to ANTI_ALIAS_FLAG, which clears any underline from a reused
            // view.
            dayViewHolder.dayText.setPaintFlags(paintFlags);
            dayViewHolder.dayText.setTextColor(textColor);
        } else {
            dayViewHolder.dayText.setText("");
            dayViewHolder.dayText.setPaintFlags(dayViewHolder.dayText.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            dayViewHolder.progressCircle.setBackgroundResource(0);
            dayViewHolder.touchArea.setOnTouchListener(null);
        }
        if (!skipAnimation) {
            adapter.dayViews.add(dayViewHolder.progressCircle);
        }
        // The cell itself is disabled; touches are handled by the touchArea listener.
        view.setEnabled(false);
        return view;
    }

    public void setListener(DayClickListener dayClickListener) {
        this.listener = dayClickListener;
    }

    public void onCellBound(int position) {
    }

    @Override
    public int getCount() {
        return this.dates == null ? 0 : this.dates.size();
    }

    /**
     * The int argument is not used; only the action decides the scale.
     */
    public void applyTouchScale(View view, MotionEvent motionEvent, int type) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            view.setScaleX(this.pressedScale);
            view.setScaleY(this.pressedScale);
        }
    }

    public void setFutureColor(int color) {
        this.futureColor = color;
    }

    public void setTodayColor(int color) {
        this.todayColor = color;
    }

    public void setInactiveColor(int color) {
        this.inactiveColor = color;
    }

    public void setDisabledColor(int color) {
        this.disabledColor = color;
    }

    public void setMarkerColor(int color) {
        this.markerColor = color;
    }

    public void setPastColor(int color) {
        this.pastColor = color;
    }

    public void setCalendarHeight(int height) {
        this.calendarHeight = height;
    }

    /**
     * A usable height is split into 6 rows. For example 600 px gives 100 px rows; below the
     * minimum, the circle holder is 50 px and the circle is 50/1.3 = 38 px.
     */
    public void applyCellSize(View view, DayViewHolder dayViewHolder) {
        int minCellHeight = (int) view.getResources().getDimension(R.dimen.calendar_cell_height_min);
        int cellHeight = (int) view.getResources().getDimension(R.dimen.calendar_cell_height);
        // With no height set, the layout's own dimensions apply.
        if (this.calendarHeight > 0) {
            int rowHeight = this.calendarHeight / 6;
            if (rowHeight < minCellHeight) {
                dayViewHolder.touchArea.getLayoutParams().height = rowHeight;
                dayViewHolder.progressHolder.getLayoutParams().width = rowHeight / 2;
                dayViewHolder.progressHolder.getLayoutParams().height = rowHeight / 2;
                dayViewHolder.progressCircle.getLayoutParams().height = (int) (((float) (rowHeight / 2)) / this.pressedScale);
                dayViewHolder.progressCircle.getLayoutParams().width = (int) (((float) (rowHeight / 2)) / this.pressedScale);
            } else if (rowHeight < cellHeight) {
                dayViewHolder.touchArea.getLayoutParams().height = rowHeight;
            }
            dayViewHolder.touchArea.requestLayout();
        }
    }

    public void resetDayScales() {
        Iterator it = this.dayViews.iterator();
        while (it.hasNext()) {
            View view = (View) it.next();
            view.setScaleX(0.0f);
            view.setScaleY(0.0f);
        }
    }

    public void clearDayViews() {
        this.dayViews.clear();
    }

    public void setDates(List<CalendarDate> newDates) {
        updateDates(newDates, true);
    }

    /**
     * The cell list is cleared before the new dates are set, so stale views are not animated; when
     * false, the caller must refresh the adapter.
     */
    public void updateDates(List<CalendarDate> newDates, boolean notifyChange) {
        clearDayViews();
        this.dates = newDates;
        if (notifyChange) {
            notifyDataSetChanged();
        }
    }

    public void setCurrentMonth(Date date) {
        this.currentMonth = date;
    }
}
