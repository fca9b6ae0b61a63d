/*
 * Robolectric test of the hourly fitness chart view. It lays the view out at a fixed 1200 × 800,
 * registers a listener that copies each reported selection into an array, and feeds four
 * ten-minute samples dated today. It then sends a touch-down to the middle of hour 10's bar and
 * checks what the listener received. The totals count from the start of the day through the
 * touched hour.
 */
package com.portfolio.platform.view.chart;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.solrerio.wearables.fsl.fitness.SampleRaw;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The hourly step chart turns a day's samples into 24 bars, and touching an hour's bar reports the
 * day's steps, calories and distance up to the end of that hour.
 */
@RunWith(RobolectricTestRunner.class)
public class FitnessHourlyViewTest {

    /**
     * Builds a sample that starts at hour:minute on the current date and lasts 10 minutes. Seconds
     * and milliseconds are zeroed so the start falls exactly on the given minute.
     */
    private static SampleRaw sample(int hour, int minute, double steps, double calories, double distance) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        SampleRaw sample = new SampleRaw();
        sample.setStartTime(calendar.getTime());
        sample.setEndTime(new Date(calendar.getTimeInMillis() + 10 * 60 * 1000L));
        sample.setSteps(steps);
        sample.setCalories(calories);
        sample.setDistance(distance);
        return sample;
    }

    @Test
    public void touchingAnHourReportsTheDayUpToThatHour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FitnessHourlyView view = new FitnessHourlyView(activity, null);
        // Measuring and laying the view out gives the bars their screen bounds before the touch is
        // aimed at one of them.
        view.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1200, 800);
        // The slots hold position, steps, calories, distance and time label. They are Objects so
        // each keeps its boxed type for the asserts below.
        final Object[] selected = new Object[5];
        view.setListener(new FitnessHourlyView.HourSelectionListener() {
            @Override
            public void onHourSelected(int position, int totalSteps, float totalCalories, float totalDistances, String time) {
                selected[0] = position;
                selected[1] = totalSteps;
                selected[2] = totalCalories;
                selected[3] = totalDistances;
                selected[4] = time;
            }

            @Override
            public void onItemDown(int position) {
            }

            @Override
            public void onItemRemoved(int position) {
            }

            @Override
            public void onItemUp(int position) {
            }
        });
        // Hour 8 gets two samples (300 + 200 steps), hour 10 gets one and hour 15 gets one; every
        // other hour is empty.
        List<SampleRaw> samples = new ArrayList<>();
        samples.add(sample(8, 10, 300, 10, 200));
        samples.add(sample(8, 30, 200, 5, 100));
        samples.add(sample(10, 0, 500, 20, 400));
        samples.add(sample(15, 0, 900, 30, 700));

        view.updateData(samples, 10000);

        // There is one bar for each hour of the day, so 24 bars even though only three hours have
        // data.
        assertEquals(24, view.chart.getData().size());
        // Bar index 10 is the hour starting at 10:00.
        RectF bar = view.chart.getBarBounds().get(10);
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at the bar's centre is all it takes for the listener to report a
        // selection.
        view.chart.chartView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                bar.centerX(), bar.centerY(), 0));
        assertEquals(10, selected[0]);
        // 08:00 and 10:00 count, 15:00 is after the touched hour.
        assertEquals(1000, selected[1]);
        // Calories add up as 10 + 5 + 20 = 35 and distance as 200 + 100 + 400 = 700; the 15:00
        // sample adds to neither.
        assertEquals(35f, (Float) selected[2], 0.01f);
        assertEquals(700f, (Float) selected[3], 0.01f);
        // Bar 10 covers 10:00 to 11:00 and is labelled with its end, "11 AM", which matches totals
        // taken to the end of the hour.
        assertEquals("11 AM", selected[4]);
    }
}
