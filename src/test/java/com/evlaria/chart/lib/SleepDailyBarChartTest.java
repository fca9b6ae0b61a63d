/*
 * night builds one session from a list of state changes with createSamples and adds the samples to
 * an ActivitySummary2 whose three slots hold the colours. The first two tests check the samples
 * and totals directly. The others lay the chart out at 600 by 300 and check the bar bounds and the
 * press-and-hold highlight run on the main looper.
 */
package com.evlaria.chart.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.evlaria.chart.models.WrapperSleepStateChange;
import com.solrerio.ActivitySample;
import com.solrerio.ActivitySummary2;
import com.solrerio.BarClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A night's sleep session on the daily sleep chart: its stretches, totals, bars and highlight. */
@RunWith(RobolectricTestRunner.class)
public class SleepDailyBarChartTest {
    /**
     * Three distinct colours, so a sample's colour tells which slot it took.
     */
    private static final int AWAKE = 0xff111111;
    private static final int LIGHT = 0xff222222;
    private static final int RESTFUL = 0xff333333;

    /** Light 0-60, restful 60-180, awake 180-200, then the end marker at 200 minutes. */
    private static ActivitySummary2 night() {
        // Each change is a state and the minute it starts. The states 1, 2 and 0 mean light,
        // restful and awake, and -1 only closes the last stretch.
        List<WrapperSleepStateChange> changes = Arrays.asList(
                new WrapperSleepStateChange(1, 0), new WrapperSleepStateChange(2, 60),
                new WrapperSleepStateChange(0, 180), new WrapperSleepStateChange(-1, 200));
        ActivitySummary2 summary = new ActivitySummary2(0L);
        // The slots map to states 0, 1 and 2: awake, light and restful.
        summary.setFirstSlot(AWAKE);
        summary.setSecondSlot(LIGHT);
        summary.setThirdSlot(RESTFUL);
        // Session index 0 and base time 1000; the samples report that base as 1000000, a factor of
        // 1000.
        summary.addItems(ActivitySample.createSamples(changes, 0, 1000L));
        return summary;
    }

    @Test
    public void sessionSplitsIntoStretchesWithTotalsAndColorsPerState() {
        ActivitySummary2 summary = night();
        List<ActivitySample> samples = summary.getItems();

        // Four changes give three stretches, since the end marker only closes the stretch before
        // it.
        assertEquals(3, samples.size());
        assertEquals(60, samples.get(1).getStartMinute());
        assertEquals(180, samples.get(1).getEndMinute());
        assertEquals(1000000L, samples.get(1).getBaseTime());
        // 60 + 120 + 20 minutes.
        assertEquals(200, summary.getTotal());
        // Durations are in milliseconds: 20 awake minutes are 1,200,000, and the 60 light and 120
        // restful minutes convert the same way.
        assertEquals(20 * 60000L, summary.getFirstCategoryDuration());
        assertEquals(60 * 60000L, summary.getSecondCategoryDuration());
        assertEquals(120 * 60000L, summary.getThirdCategoryDuration());
        assertEquals(LIGHT, samples.get(0).getColor());
        assertEquals(RESTFUL, samples.get(1).getColor());
        assertEquals(AWAKE, samples.get(2).getColor());
    }

    @Test
    public void endMarkerAloneOrRepeatedChangeGivesNoEmptyStretch() {
        // Two changes fall at minute 0, so the first stretch would be zero minutes long and is
        // dropped, leaving state 2 from minute 0 to 30.
        List<WrapperSleepStateChange> changes = Arrays.asList(
                new WrapperSleepStateChange(1, 0), new WrapperSleepStateChange(2, 0),
                new WrapperSleepStateChange(-1, 30));
        List<ActivitySample> samples = ActivitySample.createSamples(changes, 1, 0L);

        assertEquals(1, samples.size());
        assertEquals(2, samples.get(0).getSleepState());
        assertEquals(30, samples.get(0).getMinutes());
        // Each sample carries the session index passed in, 1.
        assertEquals(1, samples.get(0).getSessionIndex());
        // An end marker with nothing before it yields no samples.
        assertTrue(ActivitySample.createSamples(
                Arrays.asList(new WrapperSleepStateChange(-1, 0)), 0, 0L).isEmpty());
    }

    /**
     * The chart is laid out but not drawn; bar bounds are read right after layout.
     */
    private static SleepDailyBarChart layOut(ActivitySummary2 summary) {
        SleepDailyBarChart chart = new SleepDailyBarChart(RuntimeEnvironment.getApplication(), null);
        chart.setSleepBarModel(summary);
        chart.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 600, 300);
        return chart;
    }

    @Test
    public void barsAreAsWideAsTheirMinutesAndAsHighAsTheirDepth() {
        SleepDailyBarChart chart = layOut(night());
        List<ActivitySample> samples = chart.getData();
        RectF light = samples.get(0).getBarBounds();
        RectF restful = samples.get(1).getBarBounds();
        RectF awake = samples.get(2).getBarBounds();

        // The light stretch is 60 of 200 minutes, so its width is 0.3 of chartWidth; restful, at
        // 120 minutes, is twice as wide.
        assertEquals(chart.chartWidth * 60f / 200f, light.width(), 0.5f);
        assertEquals(light.right, restful.left, 0.01f);
        assertEquals(2 * light.width(), restful.width(), 0.5f);
        // A smaller top is higher on screen: restful stands taller than light, light taller than
        // awake, and all share one bottom.
        assertTrue(restful.top < light.top);
        assertTrue(light.top < awake.top);
        assertEquals(restful.bottom, awake.bottom, 0.01f);
    }

    @Test
    public void heldPressHighlightsTheBarAndLiftingEndsIt() {
        SleepDailyBarChart chart = layOut(night());
        final List<String> calls = new ArrayList<>();
        chart.setOnBarClickedListener(new BarClickListener() {
            @Override
            public void onPressed(int index, float x, float y) {
                calls.add("pressed " + index);
            }

            @Override
            public void onMoved(int index, float x, float y) {
            }

            @Override
            public void onReleased(int index) {
                calls.add("released " + index);
            }
        });
        float x = chart.getData().get(1).getBarBounds().centerX();
        long now = SystemClock.uptimeMillis();

        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10f, 0));
        // After 100 ms nothing has fired; by 600 ms the hold has started the highlight, so the
        // delay lies between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(calls.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(chart.isHighlighting);
        // The up at 700 ms ends the highlight and reports the release for the same bar, index 1.
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now + 700, MotionEvent.ACTION_UP, x, 10f, 0));

        assertEquals(Arrays.asList("pressed 1", "released 1"), calls);
        assertTrue(!chart.isHighlighting);
    }

    @Test
    public void quickTapHighlightsNothing() {
        SleepDailyBarChart chart = layOut(night());
        float x = chart.getData().get(0).getBarBounds().centerX();
        long now = SystemClock.uptimeMillis();

        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10f, 0));
        // The press is released after 50 ms, then the looper runs for a full second, so the
        // earlier up must have kept the highlight from ever starting.
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 10f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        assertTrue(!chart.isHighlighting);
    }
}
