package com.solrerio;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlaria.chart.lib.CubicChart;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Shows a CubicChart for the current day with a fixed set of points. The points are loaded one
 * second after the view is created and loaded again after a long press.
 */
public class CubicChartFragment extends Fragment {
    public CubicChart chart;
    public boolean chartReady = false;
    public CountDownTimer countDownTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(LayoutIds.fragment_pager_list, container, false);
        // The layout must contain a CubicChart under this id. Otherwise the cast fails, or
        // findViewById returns null and setListener throws.
        chart = (CubicChart) view.findViewById(IdResources.stackedbarchart2);

        // A press must be held for one second before the chart follows the finger. Lifting earlier
        // cancels the hold.
        chart.setListener(new ChartTouchListener() {
            @Override
            public void onTouchStart(final float x, final float y) {
                // Duration and interval are both 1000 ms, so onTick has no work and only onFinish
                // matters. The timer is kept in a field so onTouchUp can cancel it, and each long
                // press replaces the previous reference.
                countDownTimer = new CountDownTimer(1000, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        // The cast truncates toward zero, e.g. 412.8 becomes 412.
                        int xInt = (int) x;
                        chart.moveIndicatorTo(xInt);
                        // This is set only after the full one-second hold, so moves made during
                        // the hold are not forwarded.
                        chartReady = true;

                        // new Handler() binds to the looper of the thread running onFinish, so
                        // both runnables run on that thread. onTouchUp cancels only the timer, so
                        // once onFinish has run both posts still fire.
                        final Handler handler = new Handler();
                        // Runs 3000 ms after the hold completes.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chart.runAppearAnimation(20);

                                // 45 points with arguments from (0,0,0) to (24,0,0): hourly up to
                                // hour 4, then every half hour. The largest value, 54000000 at
                                // (7,30,0), is the one passed to setBaseMaxCoordinateY.
                                List<ChartPoint> pointList = new ArrayList<>();
                                pointList.add(new ChartPoint(getTimeOfDay(0, 0, 0).getTime(), 18000000L));
                                pointList.add(new ChartPoint(getTimeOfDay(1, 0, 0).getTime(), 0L));
                                pointList.add(new ChartPoint(getTimeOfDay(2, 0, 0).getTime(), 48000000L));
                                pointList.add(new ChartPoint(getTimeOfDay(3, 0, 0).getTime(), 0L));
                                pointList.add(new ChartPoint(getTimeOfDay(4, 0, 0).getTime(), 0L));
                                pointList.add(new ChartPoint(getTimeOfDay(4, 30, 0).getTime(), 42000000L));
                                pointList.add(new ChartPoint(getTimeOfDay(5, 0, 0).getTime(), 0L));
                                pointList.add(new ChartPoint(getTimeOfDay(5, 30, 0).getTime(), 30000000L));
                                pointList.add(new ChartPoint(getTimeOfDay(6, 0, 0).getTime(), 0L));
                                pointList.add(new ChartPoint(getTimeOfDay(6, 30, 0).getTime(), 24000000L));
                                pointList.add(new ChartPoint(getTimeOfDay(7, 0, 0).getTime(), 0L));
                                pointList.add(new ChartPoint(getTimeOfDay(7, 30, 0).getTime(), 54000000L));
                                pointList.add(new ChartPoint(getTimeOfDay(8, 0, 0).getTime(), 0L));
                                pointList.add(new ChartPoint(getTimeOfDay(8, 30, 0).getTime(), 1800000L));
                                pointList.add(new ChartPoint(getTimeOfDay(9, 0, 0).getTime(), 36000000L));
                                pointList.add(new ChartPoint(getTimeOfDay(9, 30, 0).getTime(), 1800000L));
                                pointList.add(new ChartPoint(getTimeOfDay(10, 0, 0).getTime(), 12000000L));
                                pointList.add(new ChartPoint(getTimeOfDay(10, 30, 0).getTime(), 0L));
                                pointList.add(new ChartPoint(getTimeOfDay(11, 0, 0).getTime(), 18000000L));
                                pointList.add(new ChartPoint(getTimeOfDay(11, 30, 0).getTime(), 0L));
                                pointList.add(new ChartPoint(getTimeOfDay(12, 0, 0).getTime(), 6000000L));
                                pointList.add(new ChartPoint(getTimeOfDay(12, 30, 0).getTime(), 18000000L));
                                pointList.add(new ChartPoint(getTimeOfDay(13, 0, 0).getTime(), 0L));
                                pointList.add(new ChartPoint(getTimeOfDay(13, 30, 0).getTime(), 0L));
                                pointList.add(new ChartPoint(getTimeOfDay(14, 0, 0).getTime(), 0L));
                                pointList.add(new ChartPoint(getTimeOfDay(14, 30, 0).getTime(), 0L));
                                pointList.add(new ChartPoint(getTimeOfDay(15, 0, 0).getTime(), 0L));
                                pointList.add(new ChartPoint(getTimeOfDay(15, 30, 0).getTime(), 0L));
                                pointList.add(new ChartPoint(getTimeOfDay(16, 0, 0).getTime(), 0L));
                                pointList.add(new ChartPoint(getTimeOfDay(16, 30, 0).getTime(), 0L));
                                pointList.add(new ChartPoint(getTimeOfDay(17, 0, 0).getTime(), 0L));
                                pointList.add(new ChartPoint(getTimeOfDay(17, 30, 0).getTime(), 0L));
                                pointList.add(new ChartPoint(getTimeOfDay(18, 0, 0).getTime(), 0L));
                                pointList.add(new ChartPoint(getTimeOfDay(18, 30, 0).getTime(), 0L));
                                pointList.add(new ChartPoint(getTimeOfDay(19, 0, 0).getTime(), 0L));
                                pointList.add(new ChartPoint(getTimeOfDay(19, 30, 0).getTime(), 0L));
                                pointList.add(new ChartPoint(getTimeOfDay(20, 0, 0).getTime(), 0L));
                                pointList.add(new ChartPoint(getTimeOfDay(20, 30, 0).getTime(), 0L));
                                pointList.add(new ChartPoint(getTimeOfDay(21, 0, 0).getTime(), 0L));
                                pointList.add(new ChartPoint(getTimeOfDay(21, 30, 0).getTime(), 0L));
                                pointList.add(new ChartPoint(getTimeOfDay(22, 0, 0).getTime(), 0L));
                                pointList.add(new ChartPoint(getTimeOfDay(22, 30, 0).getTime(), 0L));
                                pointList.add(new ChartPoint(getTimeOfDay(23, 0, 0).getTime(), 12000000L));
                                pointList.add(new ChartPoint(getTimeOfDay(23, 30, 0).getTime(), 18000000L));
                                // Hour 24 is carried forward by the lenient Calendar, so this
                                // point lies exactly 24 hours after the (0,0,0) point.
                                pointList.add(new ChartPoint(getTimeOfDay(24, 0, 0).getTime(), 12000000L));
                                applyData(CubicChartFragment.this, pointList);
                            }
                        }, 3000);

                        final Handler handler2 = new Handler();
                        // Runs 5000 ms after the hold completes, 2 s after the first post.
                        handler2.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Holds the same points as the 3000 ms list. This post differs
                                // only in not calling b(20) first.
                                List<ChartPoint> pointList2 = new ArrayList<>();
                                pointList2.add(new ChartPoint(getTimeOfDay(0, 0, 0).getTime(), 18000000L));
                                pointList2.add(new ChartPoint(getTimeOfDay(1, 0, 0).getTime(), 0L));
                                pointList2.add(new ChartPoint(getTimeOfDay(2, 0, 0).getTime(), 48000000L));
                                pointList2.add(new ChartPoint(getTimeOfDay(3, 0, 0).getTime(), 0L));
                                pointList2.add(new ChartPoint(getTimeOfDay(4, 0, 0).getTime(), 0L));
                                pointList2.add(new ChartPoint(getTimeOfDay(4, 30, 0).getTime(), 42000000L));
                                pointList2.add(new ChartPoint(getTimeOfDay(5, 0, 0).getTime(), 0L));
                                pointList2.add(new ChartPoint(getTimeOfDay(5, 30, 0).getTime(), 30000000L));
                                pointList2.add(new ChartPoint(getTimeOfDay(6, 0, 0).getTime(), 0L));
                                pointList2.add(new ChartPoint(getTimeOfDay(6, 30, 0).getTime(), 24000000L));
                                pointList2.add(new ChartPoint(getTimeOfDay(7, 0, 0).getTime(), 0L));
                                pointList2.add(new ChartPoint(getTimeOfDay(7, 30, 0).getTime(), 54000000L));
                                pointList2.add(new ChartPoint(getTimeOfDay(8, 0, 0).getTime(), 0L));
                                pointList2.add(new ChartPoint(getTimeOfDay(8, 30, 0).getTime(), 1800000L));
                                pointList2.add(new ChartPoint(getTimeOfDay(9, 0, 0).getTime(), 36000000L));
                                pointList2.add(new ChartPoint(getTimeOfDay(9, 30, 0).getTime(), 1800000L));
                                pointList2.add(new ChartPoint(getTimeOfDay(10, 0, 0).getTime(), 12000000L));
                                pointList2.add(new ChartPoint(getTimeOfDay(10, 30, 0).getTime(), 0L));
                                pointList2.add(new ChartPoint(getTimeOfDay(11, 0, 0).getTime(), 18000000L));
                                pointList2.add(new ChartPoint(getTimeOfDay(11, 30, 0).getTime(), 0L));
                                pointList2.add(new ChartPoint(getTimeOfDay(12, 0, 0).getTime(), 6000000L));
                                pointList2.add(new ChartPoint(getTimeOfDay(12, 30, 0).getTime(), 18000000L));
                                pointList2.add(new ChartPoint(getTimeOfDay(13, 0, 0).getTime(), 0L));
                                pointList2.add(new ChartPoint(getTimeOfDay(13, 30, 0).getTime(), 0L));
                                pointList2.add(new ChartPoint(getTimeOfDay(14, 0, 0).getTime(), 0L));
                                pointList2.add(new ChartPoint(getTimeOfDay(14, 30, 0).getTime(), 0L));
                                pointList2.add(new ChartPoint(getTimeOfDay(15, 0, 0).getTime(), 0L));
                                pointList2.add(new ChartPoint(getTimeOfDay(15, 30, 0).getTime(), 0L));
                                pointList2.add(new ChartPoint(getTimeOfDay(16, 0, 0).getTime(), 0L));
                                pointList2.add(new ChartPoint(getTimeOfDay(16, 30, 0).getTime(), 0L));
                                pointList2.add(new ChartPoint(getTimeOfDay(17, 0, 0).getTime(), 0L));
                                pointList2.add(new ChartPoint(getTimeOfDay(17, 30, 0).getTime(), 0L));
                                pointList2.add(new ChartPoint(getTimeOfDay(18, 0, 0).getTime(), 0L));
                                pointList2.add(new ChartPoint(getTimeOfDay(18, 30, 0).getTime(), 0L));
                                pointList2.add(new ChartPoint(getTimeOfDay(19, 0, 0).getTime(), 0L));
                                pointList2.add(new ChartPoint(getTimeOfDay(19, 30, 0).getTime(), 0L));
                                pointList2.add(new ChartPoint(getTimeOfDay(20, 0, 0).getTime(), 0L));
                                pointList2.add(new ChartPoint(getTimeOfDay(20, 30, 0).getTime(), 0L));
                                pointList2.add(new ChartPoint(getTimeOfDay(21, 0, 0).getTime(), 0L));
                                pointList2.add(new ChartPoint(getTimeOfDay(21, 30, 0).getTime(), 0L));
                                pointList2.add(new ChartPoint(getTimeOfDay(22, 0, 0).getTime(), 0L));
                                pointList2.add(new ChartPoint(getTimeOfDay(22, 30, 0).getTime(), 0L));
                                pointList2.add(new ChartPoint(getTimeOfDay(23, 0, 0).getTime(), 12000000L));
                                pointList2.add(new ChartPoint(getTimeOfDay(23, 30, 0).getTime(), 18000000L));
                                pointList2.add(new ChartPoint(getTimeOfDay(24, 0, 0).getTime(), 12000000L));
                                applyData(CubicChartFragment.this, pointList2);
                            }
                        }, 5000);
                    }
                };
                countDownTimer.start();
            }

            @Override
            public void onTouchEnd(float x, float y) {
                // Null until the first long press.
                if (countDownTimer != null) {
                    // Cancelling before the second has passed means onFinish never runs, so a
                    // short press leaves the chart unchanged.
                    countDownTimer.cancel();
                }
                // Stops onTouchMove from forwarding until the next completed hold.
                chartReady = false;
                CubicChartFragment.this.chart.hideIndicator();
            }

            @Override
            public void onTouchMove(float x, float y) {
                // Moves are forwarded only between a completed hold and the next touch up.
                if (chartReady) {
                    chart.moveIndicatorTo((int) x);
                }
            }
        });

        chart.setIsToday(false);
        chart.setDebugMode(false);

        // Equals the largest value in every point list in this class, 54000000.
        chart.setBaseMaxCoordinateY(54000000L);
        chart.setMarginTopPercentage(0);
        chart.setPositionXToDrawCurrentLineTo(900);

        Calendar today = Calendar.getInstance();
        today.setTime(new Date());

        today.set(Calendar.HOUR, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        Calendar tomorrow = (Calendar) today.clone();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);

        // The X range spans 86399000 ms from the start value: 23*3600 + 59*60 + 59 seconds.
        chart.setStartCoordinateX(getTimeOfDay(0, 0, 0).getTime());
        chart.setEndCoordinateX(getTimeOfDay(23, 59, 59).getTime());

        // The first load runs one second after onCreateView and does not depend on any touch.
        new CountDownTimer(1000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                List<ChartPoint> chartPoints = new ArrayList<>();
                chartPoints.add(new ChartPoint(getTimeOfDay(0, 0, 0).getTime(), 18000000L));
                chartPoints.add(new ChartPoint(getTimeOfDay(1, 0, 0).getTime(), 0L));
                chartPoints.add(new ChartPoint(getTimeOfDay(2, 0, 0).getTime(), 48000000L));
                chartPoints.add(new ChartPoint(getTimeOfDay(3, 0, 0).getTime(), 0L));
                chartPoints.add(new ChartPoint(getTimeOfDay(4, 0, 0).getTime(), 0L));
                chartPoints.add(new ChartPoint(getTimeOfDay(4, 30, 0).getTime(), 42000000L));
                chartPoints.add(new ChartPoint(getTimeOfDay(5, 0, 0).getTime(), 0L));
                chartPoints.add(new ChartPoint(getTimeOfDay(5, 30, 0).getTime(), 30000000L));
                chartPoints.add(new ChartPoint(getTimeOfDay(6, 0, 0).getTime(), 0L));
                chartPoints.add(new ChartPoint(getTimeOfDay(6, 30, 0).getTime(), 24000000L));
                chartPoints.add(new ChartPoint(getTimeOfDay(7, 0, 0).getTime(), 0L));
                chartPoints.add(new ChartPoint(getTimeOfDay(7, 30, 0).getTime(), 54000000L));
                chartPoints.add(new ChartPoint(getTimeOfDay(8, 0, 0).getTime(), 0L));
                chartPoints.add(new ChartPoint(getTimeOfDay(8, 30, 0).getTime(), 1800000L));
                chartPoints.add(new ChartPoint(getTimeOfDay(9, 0, 0).getTime(), 36000000L));
                chartPoints.add(new ChartPoint(getTimeOfDay(9, 30, 0).getTime(), 1800000L));
                chartPoints.add(new ChartPoint(getTimeOfDay(10, 0, 0).getTime(), 12000000L));
                chartPoints.add(new ChartPoint(getTimeOfDay(10, 30, 0).getTime(), 0L));
                chartPoints.add(new ChartPoint(getTimeOfDay(11, 0, 0).getTime(), 18000000L));
                chartPoints.add(new ChartPoint(getTimeOfDay(11, 30, 0).getTime(), 0L));
                chartPoints.add(new ChartPoint(getTimeOfDay(12, 0, 0).getTime(), 6000000L));
                chartPoints.add(new ChartPoint(getTimeOfDay(12, 30, 0).getTime(), 18000000L));
                chartPoints.add(new ChartPoint(getTimeOfDay(13, 0, 0).getTime(), 0L));
                chartPoints.add(new ChartPoint(getTimeOfDay(13, 30, 0).getTime(), 0L));
                chartPoints.add(new ChartPoint(getTimeOfDay(14, 0, 0).getTime(), 0L));
                chartPoints.add(new ChartPoint(getTimeOfDay(14, 30, 0).getTime(), 0L));
                chartPoints.add(new ChartPoint(getTimeOfDay(15, 0, 0).getTime(), 0L));
                chartPoints.add(new ChartPoint(getTimeOfDay(15, 30, 0).getTime(), 0L));
                chartPoints.add(new ChartPoint(getTimeOfDay(16, 0, 0).getTime(), 0L));
                chartPoints.add(new ChartPoint(getTimeOfDay(16, 30, 0).getTime(), 0L));
                chartPoints.add(new ChartPoint(getTimeOfDay(17, 0, 0).getTime(), 0L));
                chartPoints.add(new ChartPoint(getTimeOfDay(17, 30, 0).getTime(), 0L));
                chartPoints.add(new ChartPoint(getTimeOfDay(18, 0, 0).getTime(), 0L));
                chartPoints.add(new ChartPoint(getTimeOfDay(18, 30, 0).getTime(), 0L));
                chartPoints.add(new ChartPoint(getTimeOfDay(19, 0, 0).getTime(), 0L));
                chartPoints.add(new ChartPoint(getTimeOfDay(19, 30, 0).getTime(), 0L));
                chartPoints.add(new ChartPoint(getTimeOfDay(20, 0, 0).getTime(), 0L));
                chartPoints.add(new ChartPoint(getTimeOfDay(20, 30, 0).getTime(), 0L));
                chartPoints.add(new ChartPoint(getTimeOfDay(21, 0, 0).getTime(), 0L));
                chartPoints.add(new ChartPoint(getTimeOfDay(21, 30, 0).getTime(), 0L));
                chartPoints.add(new ChartPoint(getTimeOfDay(22, 0, 0).getTime(), 0L));
                chartPoints.add(new ChartPoint(getTimeOfDay(22, 30, 0).getTime(), 0L));
                chartPoints.add(new ChartPoint(getTimeOfDay(23, 0, 0).getTime(), 12000000L));
                chartPoints.add(new ChartPoint(getTimeOfDay(23, 30, 0).getTime(), 18000000L));
                chartPoints.add(new ChartPoint(getTimeOfDay(24, 0, 0).getTime(), 12000000L));
                applyData(CubicChartFragment.this, chartPoints);
            }
        }.start();

        return view;
    }

    public final void setChartData(List<ChartPoint> chartData) {
        chart.setData(chartData, true, true);
    }

    /**
     * The timer and runnables in onCreateView load their points through this helper.
     */
    public static void applyData(CubicChartFragment chartFragment, List<ChartPoint> chartPoints) {
        chartFragment.setChartData(chartPoints);
    }

    /**
     * Returns the current date with its Calendar.HOUR_OF_DAY, MINUTE and SECOND fields
     * replaced by the given values.
     */
    public Date getTimeOfDay(int hours, int minutes, int seconds) {
        // Each call reads the clock again, so the date part comes from the moment of the call.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Calendar.HOUR_OF_DAY is the 24-hour field, so the result counts from the start of the
        // current day. Values above 23 carry into the next day.
        calendar.set(Calendar.HOUR_OF_DAY, hours);
        calendar.set(Calendar.MINUTE, minutes);
        calendar.set(Calendar.SECOND, seconds);
        return calendar.getTime();
    }
}
