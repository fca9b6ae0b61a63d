/*
 * Draws a ModifiedWeeklyGoalBarChart off screen at a fixed 500 by 400 and checks where its week
 * bars and goal text land. It also checks how touches select bars. drawn sets the goal, the goal
 * text format and the bars, then runs a full measure, layout and draw pass. The bar rectangles and
 * goal position the tests read are taken after that pass. touch sends one motion event at a chosen
 * x, and the listener records the press and release calls in order.
 */
package com.portfolio.platform.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.solrerio.BarClickListener;
import com.solrerio.ChartUtils;
import com.solrerio.GoalBarData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The weekly goal chart of a month: one dotted bar per week against the goal line. */
@RunWith(RobolectricTestRunner.class)
public class ModifiedWeeklyGoalBarChartTest {
    private static final int WIDTH = 500;
    private static final int HEIGHT = 400;

    /**
     * Measuring with EXACTLY specs fixes the size at 500 by 400, whatever the chart would ask for.
     */
    private static ModifiedWeeklyGoalBarChart drawn(int goal, GoalBarData... weeks) {
        ModifiedWeeklyGoalBarChart chart = new ModifiedWeeklyGoalBarChart(RuntimeEnvironment.getApplication(), null);
        chart.setGoalValue(goal);
        // The goal value fills the %d, so a goal of 3 gives "3 times a week".
        chart.setGoalLineText("%d times a week");
        chart.setBars(Arrays.asList(weeks));
        chart.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, WIDTH, HEIGHT);
        chart.draw(new Canvas(Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888)));
        return chart;
    }

    private static GoalBarData week(int value) {
        return new GoalBarData(value, System.currentTimeMillis(), 1);
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // The y is always 100, inside the 400 height, so only x decides which slot is touched.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 100f, 0));
    }

    @Test
    public void weeksFollowTheGoalSlotAndStandAtLeastAsHighAsTheGoal() {
        // Four weeks and the goal slot make five slots of 100 each, with centres at 50, 150, 250,
        // 350 and 450.
        ModifiedWeeklyGoalBarChart chart = drawn(3, week(1), week(6), week(0), week(2));

        // Five equal slots: the first holds the goal text, the weeks take the other four.
        assertEquals(150f, chart.getBar(0).getRect().centerX(), 0.5f);
        assertEquals(450f, chart.getBar(3).getRect().centerX(), 0.5f);
        // One goal unit is one dot plus its spacing, so a bar's height is a count of units.
        float unit = chart.barDotHeight + chart.barDotSpacing;
        // Week 0 holds 1, below the goal of 3, yet its top sits 3 units up: bars never stand below
        // the goal.
        assertEquals(chart.chartBottom - 3 * unit, chart.getBar(0).getRect().top, 0.5f);
        // Week 1 holds 6, above the goal, and stands at its own 6 units.
        assertEquals(chart.chartBottom - 6 * unit, chart.getBar(1).getRect().top, 0.5f);
        assertEquals("3 times a week", chart.goalText);
        float textHeight = ChartUtils.getTextHeight(chart.goalTextPaint, chart.goalText);
        // goalTextPosition.y is the text's centre, so subtracting half the text height brings it
        // to the goal line, 3 units up.
        assertEquals("goal line at the goal's height", chart.chartBottom - 3 * unit, chart.goalTextPosition.y - textHeight / 2f, 0.5f);
    }

    @Test
    public void touchingAWeekSelectsAndReportsItUntilReleased() {
        ModifiedWeeklyGoalBarChart chart = drawn(2, week(1), week(3));
        final List<String> calls = new ArrayList<>();
        chart.setOnBarClickListener(new BarClickListener() {
            @Override
            public void onMoved(int index, float x, float y) {
                calls.add("moved " + index);
            }

            @Override
            public void onPressed(int index, float x, float y) {
                calls.add("pressed " + index);
            }

            @Override
            public void onReleased(int index) {
                calls.add("released " + index);
            }
        });

        // With two weeks there are three slots of about 166.7, so bar 1's centre lies near x
        // 416.7.
        touch(chart, MotionEvent.ACTION_DOWN, chart.getBar(1).getRect().centerX());
        assertTrue(chart.hasSelection);
        assertEquals(1, chart.selectedIndex);
        // Draws once while bar 1 is selected, so the selected state's drawing runs before the
        // release.
        chart.draw(new Canvas(Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888)));
        touch(chart, MotionEvent.ACTION_UP, chart.getBar(1).getRect().centerX());

        assertFalse(chart.hasSelection);
        // No move was sent, so only the press and the release are recorded, both for bar 1.
        assertEquals(Arrays.asList("pressed 1", "released 1"), calls);
    }

    @Test
    public void touchingTheGoalSlotSelectsNothing() {
        ModifiedWeeklyGoalBarChart chart = drawn(2, week(1), week(3));

        // x 20 falls in the first slot, which holds the goal text and no bar.
        touch(chart, MotionEvent.ACTION_DOWN, 20f);

        assertFalse(chart.hasSelection);
        // With nothing selected, selectedIndex matches no bar, and getBar returns null for it.
        assertEquals(null, chart.getBar(chart.selectedIndex));
    }
}
