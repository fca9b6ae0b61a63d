package com.portfolio.platform.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.solrerio.BarEntry;
import com.solrerio.SelectionListener;
import com.solrerio.wearables.fsl.fitness.SampleRaw;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.helper.FitnessHelper;
import com.portfolio.platform.model.CustomWrapperActivitySync;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Hourly step chart for one day: turns raw samples into 24 bars, one per hour, and reports running
 * totals up to a touched hour.
 */
public class FitnessHourlyView extends RelativeLayout {
    public static final String TAG = FitnessHourlyView.class.getSimpleName();

    public View rootView;
    public BarChart chart;
    public final Paint barPaint = new Paint();
    public final Paint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Always 24 entries after setData, indexed by hour of day 0..23; hours without data hold the
     * shared emptySync, so totals add zero for them.
     */
    public List<CustomWrapperActivitySync> hourlySyncs;
    public CustomWrapperActivitySync emptySync;
    public boolean isToday;
    public boolean isActionDown, isCountDownFinished;
    public List<CustomWrapperActivitySync> activitySyncList;
    public HourSelectionListener listener;
    public boolean isShowingDetailData;
    public LinearLayout noStepLayout;

    public FitnessHourlyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One zero-valued instance shared by every empty hour; it must not be modified, or all
        // empty hours would change at once.
        emptySync = new CustomWrapperActivitySync(0L, 0L, 0f, 0L, 0, 0f, 0f);
        hourlySyncs = new ArrayList<>();
        isActionDown = false;
        isCountDownFinished = false;
        activitySyncList = new ArrayList<>();
        isShowingDetailData = false;
        rootView = inflate(context, R.layout.fragment_fitness_hourly_graph, this);
        View hoursOfDayRow = rootView.findViewById(R.id.hours_of_day_row);
        noStepLayout = (LinearLayout) rootView.findViewById(R.id.noStepView);
        TextView tvNoSteilTil = (TextView) rootView.findViewById(R.id.tv_no_step_til);
        TextView tvNoSteilDetail = (TextView) rootView.findViewById(R.id.tv_no_step_detail);

        initChart();
        chart.setChartPadding(context.getResources()
                .getDimensionPixelOffset(R.dimen.cubicchart_padding_left_right));
        chart.setSelectedColor(context.getResources().getColor(R.color.color_cubic_chart_press));
        chart.setOnBarClickedListener(new SelectionListener() {
            @Override
            public void onItemUp(int position) {
                Log.d(TAG, "on selected item on position=" + position + ", isFinishCountDown=" + isCountDownFinished);
                if (isCountDownFinished) {
                    if (listener == null || position == -1) {
                        if (listener != null) {
                            listener.onItemUp(position);
                        }
                    } else {
                        // A list size is never below zero, so this branch is taken only when
                        // getData() returns null.
                        if (chart.getData() == null || chart.getData().size() < 0) {
                            Log.d(TAG, "Empty data");
                            listener.onItemUp(position);
                        } else {
                            showBarDetail(position);
                        }
                    }
                }
            }

            @Override
            public void onItemDown(int position) {
                Log.d(TAG, "onActionDown");
                isActionDown = true;
                isShowingDetailData = true;
                // Marks the touch as started so a later onItemUp is acted on; onItemRemoved clears
                // it again.
                isCountDownFinished = true;
                if (isActionDown) {
                    if (listener != null) {
                        listener.onItemDown(position);
                    }
                    chart.setEnableActionMove(true);
                    // Bounds check guards the cumulative getters, which index hourlySyncs from 0
                    // up to position and would throw past its end.
                    if (position >= 0 && position < hourlySyncs.size()) {
                        showBarDetail(position);
                    }
                }
            }

            public final void showBarDetail(int position) {
                float totalCalories = getTotalCaloriesUntil(position);
                float totalDistances = getTotalDistanceUntil(position);
                int totalSteps = getTotalStepsUntil(position);
                String time;
                // Converts a 0-based hour index to a two-digit 12-hour label: position 0 gives
                // "01", position 13 gives "02".
                String hours = (position % 12 + 1) >= 10 ? (position % 12 + 1) + ""
                        : ("0" + (position % 12 + 1));
                // The label is the end of the hour: position 11 gives "12 PM", position 22 gives
                // "11 PM", and position 23 gives "12 AM" for midnight.
                if ((position + 1) >= 12 && position != 23) {
                    time = hours + " PM";
                } else {
                    time = hours + " AM";
                }
                if (listener != null) {
                    listener.onHourSelected(position, totalSteps, totalCalories, totalDistances, time);
                }
                Log.d(TAG, "Click on position=" + position + "totalSteps=" + totalSteps + ", distances=" + totalDistances + ", calories=" + totalCalories
                        + ", time=" + time);
            }

            @Override
            public void onItemRemoved(int position) {
                isCountDownFinished = false;
                if (!isShowingDetailData) {
                    refresh();
                }
                Log.d(TAG, "onActionUp");
                isActionDown = false;
                chart.setEnableActionMove(false);
                if (listener != null) {
                    listener.onItemRemoved(position);
                }

            }
        });
        setWillNotDraw(false);
    }

    public void initChart() {
        chart = (BarChart) rootView.findViewById(R.id.daily_chart);
    }

    public void setBarColor(int color) {
        this.barPaint.setColor(color);
        this.barPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setColor(color);
        Typeface typeLato = Typeface
                .createFromAsset(getResources().getAssets(), getResources()
                        .getString(R.string.font_path_scout_cond_regular_100));
        textPaint.setTypeface(typeLato);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        textPaint.setTextSize(12 * metrics.density);
    }

    public boolean isToday() {
        return isToday;
    }

    /**
     * Rebuilds all hourly state from scratch; the three lists and the chart are cleared first so
     * an earlier day's bars never carry over.
     */
    public void updateData(List<SampleRaw> sampleRawList, int goal) {
        Log.d(TAG, "On update data cubic chart");
        activitySyncList.clear();
        chart.clearChart();
        hourlySyncs.clear();
        for (SampleRaw sampleRaw : sampleRawList) {
            if (sampleRaw != null) {
                CustomWrapperActivitySync sampleSync = new CustomWrapperActivitySync(
                        sampleRaw.getStartTime().getTime() / 1000, sampleRaw.getEndTime().getTime() / 1000,
                        (float) sampleRaw.getSteps(), 0, 0,
                        (float) sampleRaw.getCalories(),
                        (float) sampleRaw.getDistance());
                activitySyncList.add(sampleSync);
            }
        }
        activitySyncList = FitnessHelper.aggregateByHour(activitySyncList);
        Log.d(TAG, "On update data size=" + sampleRawList.size() + ", activitySyncList size=" + activitySyncList.size());
        setData(goal);
        invalidate();
    }

    /**
     * Running total from hour 0 through position inclusive, accumulated as float and rounded once
     * at the end, so per-hour fractions are not lost.
     */
    public final int getTotalStepsUntil(int position) {
        float totalSteps = 0;
        for (int i = 0; i <= position; i++) {
            CustomWrapperActivitySync sync = hourlySyncs.get(i);
            totalSteps += sync.getmBipedalCountInDecimalType();
        }
        int roundSteps = Math.round(totalSteps);
        return roundSteps;
    }

    public final float getTotalDistanceUntil(int position) {
        float totalDistances = 0;
        for (int i = 0; i <= position; i++) {
            CustomWrapperActivitySync sync = hourlySyncs.get(i);
            totalDistances += sync.getDistance();
        }
        return totalDistances;
    }

    public final float getTotalCaloriesUntil(int position) {
        float totalCalories = 0;
        for (int i = 0; i <= position; i++) {
            CustomWrapperActivitySync sync = hourlySyncs.get(i);
            totalCalories += sync.getCalories();
        }
        return totalCalories;
    }

    /**
     * Requires activitySyncList to be aggregated by hour and sorted by start time; one forward
     * pass matches each entry to its hour slot.
     */
    private void setData(int goal) {
        int realSize = activitySyncList.size();
        chart.setIsToday(isToday());
        List<BarEntry> yvals = new ArrayList<>();
        float maxValueOfDay = 0f;
        if (realSize > 0) {
            noStepLayout.setVisibility(View.INVISIBLE);
            chart.setLineEnable(true);
            int index = 0;
            // i is 1-based (1..24) to match syncHours, which is HOUR_OF_DAY + 1.
            for (int i = 1; i <= 24; i++) {
                CustomWrapperActivitySync sync = activitySyncList
                        .get(Math.min(realSize - 1, index));
                Calendar c = Calendar.getInstance();
                c.set(Calendar.MINUTE, 0);
                // setTimeInMillis overwrites the whole time, so the MINUTE set on the line above
                // has no effect.
                c.setTimeInMillis(sync.getmStartTimestamp() * 1000L);
                int syncHours = c.get(Calendar.HOUR_OF_DAY) + 1;
                if (syncHours == i) {
                    maxValueOfDay = Math.max(maxValueOfDay, sync.getmBipedalCountInDecimalType());
                    yvals.add(new BarEntry(sync.getmBipedalCountInDecimalType()
                            + chart.bottomOffset, getResources().getColor(
                            R.color.color_cubic_chart_data)));

                    // Index only advances on a match; an entry whose hour is earlier than the
                    // current slot is never consumed, and every later hour shows as empty.
                    hourlySyncs.add(sync);
                    index++;
                    if (index < realSize) {
                        sync = activitySyncList.get(index);
                    }
                } else if (isHourUpcoming(i, new Date().getHours())) {
                    yvals.add(new BarEntry(chart.bottomOffset, getResources().getColor(
                            R.color.color_cubic_chart_upcoming_hour)));
                    hourlySyncs.add(emptySync);
                } else {
                    yvals.add(new BarEntry(chart.bottomOffset, getResources().getColor(
                            R.color.color_cubic_chart_nodata)));
                    hourlySyncs.add(emptySync);
                }
            }
        } else {
            // Without samples the chart still gets 24 flat bars so its layout matches a day with
            // data.
            for (int i = 0; i < 24; i++) {
                yvals.add(new BarEntry(chart.bottomOffset, getResources().getColor(
                        R.color.color_cubic_chart_nodata)));
                hourlySyncs.add(emptySync);
            }
            if (PortfolioApp.getInstance().getBrand() != FossilBrand.MJ && PortfolioApp.getInstance().getBrand() != FossilBrand.RELIC
                    && PortfolioApp.getInstance().getBrand() != FossilBrand.MI && PortfolioApp.getInstance().getBrand() != FossilBrand.DK && PortfolioApp.getInstance().getBrand() != FossilBrand.MICHAELKORS) {
                noStepLayout.setVisibility(View.INVISIBLE);
                chart.setLineEnable(false);
            }
        }
        // Default guide line is 500 when no goal is set. Otherwise it is goal/16 with integer
        // division: a goal of 10000 gives 625.
        int maxValueForLine = 500;
        if (goal > 0) {
            maxValueForLine = goal / 16;
        }
        chart.setMaxValueForLine(maxValueForLine);
        // Chart top is the larger of the day's highest hour and 120% of the line value, so the
        // guide line always stays inside the chart: 625 gives 750.
        chart.setMaxValue(
                maxValueOfDay > (float) ((maxValueForLine * 12) / 10) ? maxValueOfDay
                        : (float) ((maxValueForLine * 12) / 10));
        chart.setBarData(yvals);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setChartShowingDetailData(boolean chartShowingDetailData) {
        this.isShowingDetailData = chartShowingDetailData;
    }

    public void setLineBottomText(String text) {
        chart.setLineBottomText(text);
    }

    public void setToday(boolean isToday) {
        this.isToday = isToday;
        this.chart.setIsToday(isToday);
        chart.refreshChart();
    }

    public void refresh() {
        chart.refreshChart();
    }

    public void setListener(HourSelectionListener listener) {
        this.listener = listener;
    }

    public interface HourSelectionListener extends SelectionListener {
        void onHourSelected(int position, int totalSteps, float totalCalories, float totalDistances,
                String time);
    }

    /**
     * itemHours is 1-based, so the hour is upcoming when its 0-based value is after the current
     * hour; this only holds when showing today.
     */
    public boolean isHourUpcoming(int itemHours, int currentHours) {
        return currentHours < itemHours - 1 && this.isToday();
    }
}
