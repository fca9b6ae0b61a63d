/*
 * Each test builds bars with day and passes them to drawn, which measures, lays out and draws a
 * 700 by 400 chart. The test then reads the bounds the chart stored on models and points, or sends
 * taps through tap and records the listener calls.
 */
package com.evlaria.chart.lib;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.solrerio.BarModel;
import com.solrerio.BarPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The week tab's bar chart: stacked parts and picking a day. */
@RunWith(RobolectricTestRunner.class)
public class EAWeeklyChartTest {
    /**
     * One BarPoint per part, all in one colour, so only the heights differ.
     */
    private static BarModel day(String name, float... parts) {
        BarModel model = new BarModel(name);
        for (float part : parts) {
            model.addPoint(new BarPoint(part, 0xff00ff00));
        }
        return model;
    }

    private static EAWeeklyChart drawn(List<BarModel> days) {
        EAWeeklyChart chart = new EAActivityWeeklyChart(RuntimeEnvironment.getApplication(), null);
        // With a maximum of 8, a part worth 8 fills the full bar height, and the shares in the
        // first test follow from it.
        chart.setMaxValue(8.0f);
        chart.setBarModels(days);
        chart.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 700, 400);
        // The chart is drawn once before returning; the tests read bounds only after this.
        chart.draw(new Canvas(Bitmap.createBitmap(700, 400, Bitmap.Config.ARGB_8888)));
        return chart;
    }

    /**
     * A down and an up 10 ms apart at the same point, y 100, which the chart treats as one tap.
     */
    private static void tap(View view, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 100f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, 100f, 0));
    }

    @Test
    public void partsStackAsSharesOfTheMaxValue() {
        BarModel monday = day("M", 2f, 4f);
        EAWeeklyChart chart = drawn(Arrays.asList(monday, day("T", 8f)));

        // full is the height of the part worth 8; parts of 2 and 4 should be a quarter and a half
        // of it, within half a pixel.
        float full = chart.barModels.get(1).getPoints().get(0).getBounds().height();
        assertEquals(full / 4f, monday.getPoints().get(0).getBounds().height(), 0.5f);
        assertEquals(full / 2f, monday.getPoints().get(1).getBounds().height(), 0.5f);
        // The second part sits directly on the first: its bottom meets the first part's top.
        assertEquals(monday.getPoints().get(0).getBounds().top, monday.getPoints().get(1).getBounds().bottom, 0.01f);
    }

    @Test
    public void tappingADaySelectsItAndTappingAgainClears() {
        BarModel tuesday = day("T", 3f);
        EAWeeklyChart chart = drawn(Arrays.asList(day("M", 1f), tuesday));
        final List<String> calls = new ArrayList<>();
        chart.setOnTouchListener(new EAWeeklyChart.OnChartTouchListener() {
            @Override
            public void onBarSelected(int index) {
                calls.add("selected " + index);
            }

            @Override
            public void onSelectionCleared() {
                calls.add("cleared");
            }
        });

        // Tapping the same bar three times toggles it: selected, cleared, selected.
        tap(chart, tuesday.getBounds().centerX());
        tap(chart, tuesday.getBounds().centerX());
        tap(chart, tuesday.getBounds().centerX());
        // x 2 is at the left edge, outside every bar, and clears the selection.
        tap(chart, 2f);

        assertEquals(Arrays.asList("selected 1", "cleared", "selected 1", "cleared"), calls);
    }
}
