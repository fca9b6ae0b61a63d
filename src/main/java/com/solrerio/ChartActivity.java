package com.solrerio;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.evlaria.chart.lib.DottedBarWithGoalChart;
import com.evlaria.chart.lib.SleepDayBarChart;

/**
 * Demo screen. It fills the sleep chart at once and the stacked chart three seconds later, from
 * the same bar models.
 */
public class ChartActivity extends FragmentActivity {
    public DemoPagerAdapter pagerAdapter;
    public DottedBarWithGoalChart stackedBarChart;
    public SleepDayBarChart sleepChart;
    public int colorOne = -14216046;
    public int colorThree = -1;
    public int colorTwo = -10863620;
    public ViewPager viewPager;

    public static class DemoPagerAdapter extends FragmentPagerAdapter {
        @Override
        public int getCount() {
            // Only one page, so getItem is only ever asked for position 0.
            return 1;
        }

        public DemoPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Each call builds a new fragment.
            return new CubicChartFragment();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_main2);
        this.pagerAdapter = new DemoPagerAdapter(getSupportFragmentManager());
        this.viewPager = (ViewPager) findViewById(IdResources.pager);
        this.viewPager.setAdapter(this.pagerAdapter);
        // Swallow touches so the pager cannot be swiped
        this.viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        // Final so the bar listener can move it. It jumps to the coordinates of the pressed bar.
        final View tempView = findViewById(IdResources.viewTemp);
        this.sleepChart = (SleepDayBarChart) findViewById(IdResources.sleep_chart);
        this.stackedBarChart = (DottedBarWithGoalChart) findViewById(IdResources.stackedbarchart);
        // The bar scale tops out at 10 and the line sits at 4.
        this.stackedBarChart.setMaxValue(10.0f);
        this.stackedBarChart.setMaxValueForLine(4.0f);
        this.stackedBarChart.setOnBarClickedListener(new BarClickListener() {
            @Override
            public void onPressed(int index, float x, float y) {
                tempView.setX(x);
                tempView.setY(y);
            }

            @Override
            public void onMoved(int index, float x, float y) {
            }

            @Override
            public void onReleased(int index) {
            }
        });
        populateChart();
    }

    public final void populateChart() {
        final BarModel barModel = new BarModel("Su");
        this.stackedBarChart.setBarBottomColor(Color.RED);
        this.stackedBarChart.setBarCenterColor(Color.GREEN);
        this.stackedBarChart.setBarTopColor(Color.BLUE);
        // Values are tenths: 89/10 = 8.9 and 11/10 = 1.1, so this bar totals 10.0, the stacked
        // chart's max.
        barModel.addPoint(new BarPoint(((float) 89) / 10.0f, -65536));
        barModel.addPoint(new BarPoint(((float) 11) / 10.0f, -16711936));
        final BarModel barModel2 = new BarModel("M");
        // This bar totals 1.1 + 1.1 + 4.3 = 6.5.
        barModel2.addPoint(new BarPoint(((float) 11) / 10.0f, this.colorOne));
        barModel2.addPoint(new BarPoint(((float) 11) / 10.0f, this.colorTwo));
        barModel2.addPoint(new BarPoint(((float) 43) / 10.0f, this.colorThree));
        final BarModel barModel3 = new BarModel("T");
        barModel3.addPoint(new BarPoint(((float) 23) / 10.0f, this.colorOne));
        barModel3.addPoint(new BarPoint(((float) 20) / 10.0f, this.colorTwo));
        barModel3.addPoint(new BarPoint(((float) 33) / 10.0f, this.colorThree));
        final BarModel barModel4 = new BarModel("W");
        barModel4.addPoint(new BarPoint(((float) 10) / 10.0f, this.colorOne));
        barModel4.addPoint(new BarPoint(((float) 42) / 10.0f, this.colorTwo));
        barModel4.addPoint(new BarPoint(((float) 21) / 10.0f, this.colorThree));
        final BarModel barModel5 = new BarModel("Th");
        barModel5.addPoint(new BarPoint(((float) 33) / 10.0f, this.colorOne));
        barModel5.addPoint(new BarPoint(((float) 56) / 10.0f, this.colorTwo));
        barModel5.addPoint(new BarPoint(((float) 11) / 10.0f, this.colorThree));
        final BarModel barModel6 = new BarModel("F");
        barModel6.addPoint(new BarPoint(((float) 30) / 10.0f, this.colorOne));
        barModel6.addPoint(new BarPoint(((float) 7) / 10.0f, this.colorTwo));
        barModel6.addPoint(new BarPoint(((float) 17) / 10.0f, this.colorThree));
        final BarModel barModel7 = new BarModel("S");
        barModel7.addPoint(new BarPoint(((float) 23) / 10.0f, this.colorOne));
        barModel7.addPoint(new BarPoint(((float) 20) / 10.0f, this.colorTwo));
        barModel7.addPoint(new BarPoint(((float) 33) / 10.0f, this.colorThree));
        // The closing bar has a single point of 0, so it shows as empty.
        final BarModel barModel8 = new BarModel("Su");
        barModel8.addPoint(new BarPoint(((float) 0) / 10.0f, this.colorOne));
        // The bars are added in display order, Sunday through the second Sunday.
        this.sleepChart.addBar(barModel);
        this.sleepChart.addBar(barModel2);
        this.sleepChart.addBar(barModel3);
        this.sleepChart.addBar(barModel4);
        this.sleepChart.addBar(barModel5);
        this.sleepChart.addBar(barModel6);
        this.sleepChart.addBar(barModel7);
        this.sleepChart.addBar(barModel8);
        // The stacked chart is filled after a delay
        new CountDownTimer(3000, 3000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            // Interval and total are both 3000 ms, so only onFinish does work. It adds the bars in
            // the same order as the sleep chart.
            @Override
            public void onFinish() {
                ChartActivity.this.stackedBarChart.addBar(barModel);
                ChartActivity.this.stackedBarChart.addBar(barModel2);
                ChartActivity.this.stackedBarChart.addBar(barModel3);
                ChartActivity.this.stackedBarChart.addBar(barModel4);
                ChartActivity.this.stackedBarChart.addBar(barModel5);
                ChartActivity.this.stackedBarChart.addBar(barModel6);
                ChartActivity.this.stackedBarChart.addBar(barModel7);
                ChartActivity.this.stackedBarChart.addBar(barModel8);
            }
        }.start();
    }
}
