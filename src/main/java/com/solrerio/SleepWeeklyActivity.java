package com.solrerio;

import android.os.Bundle;

import com.evlaria.chart.lib.SleepWeeklyBarChart;
import com.evlaria.chart.models.WrapperSleepStateChange;

import java.util.ArrayList;

/**
 * Demo screen that charts generated sleep-state data as weekly bars.
 */
public class SleepWeeklyActivity extends BaseActivity {
    public SleepWeeklyBarChart barChart;
    public ArrayList<WrapperSleepStateChange> stateChanges = new ArrayList<>();
    public ArrayList<ActivitySample> sleepSegments = new ArrayList<>();
    public int changeCount = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.activity_sleep_weekly);
        this.barChart = (SleepWeeklyBarChart) findViewById(IdResources.barchart);
        int i = 1;
        // Generates 600 samples whose state steps through i % 3 about every 50 indices. Indices 0
        // to 50 get state 1, and 51 to 100 get state 2.
        for (int i2 = 0; i2 < 600; i2++) {
            if (i2 > i * 50) {
                i++;
            }
            int i3 = i % 3;
            this.stateChanges.add(new WrapperSleepStateChange(i3, i2));
        }
        this.stateChanges.size();
        WrapperSleepStateChange wrapperSleepStateChange = this.stateChanges.get(0);
        // Walks consecutive samples. A run of equal state extends the current segment, and a state
        // change starts counting the next one.
        for (int i4 = 1; i4 < this.stateChanges.size(); i4++) {
            WrapperSleepStateChange wrapperSleepStateChange2 = this.stateChanges.get(i4);
            if (wrapperSleepStateChange2.getState() == wrapperSleepStateChange.getState()) {
                this.sleepSegments.get(this.changeCount).setEnd(wrapperSleepStateChange2.getIndex());
            } else {
                this.changeCount++;
                wrapperSleepStateChange = wrapperSleepStateChange2;
            }
        }
        ArrayList<TimedSample> arrayList = new ArrayList<>();
        for (ActivitySample next : this.sleepSegments) {
            TimedSample timedSample = new TimedSample(next.getEnd() - next.getStart());
            timedSample.setLabel(next);
            arrayList.add(timedSample);
        }
        // The chart maximum matches the 600 generated samples.
        float f = (float) 600;
        this.barChart.setMaxValue(f);
        this.barChart.setData(arrayList);
    }
}
