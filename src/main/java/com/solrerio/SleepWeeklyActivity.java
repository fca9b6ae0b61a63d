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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_sleep_weekly);
        this.barChart = (SleepWeeklyBarChart) findViewById(IdResources.barchart);
        int step = 1;
        // Makes 600 samples whose state steps through step % 3 about every 50 indices. Indices 0
        // to 50 get state 1, and 51 to 100 get state 2.
        for (int i = 0; i < 600; i++) {
            if (i > step * 50) {
                step++;
            }
            int state = step % 3;
            this.stateChanges.add(new WrapperSleepStateChange(state, i));
        }
        this.stateChanges.size();
        WrapperSleepStateChange current = this.stateChanges.get(0);
        this.sleepSegments.add(new ActivitySample(current.getState(), current.getIndex(), current.getIndex()));
        // Walks consecutive samples. A run of equal state extends the current segment, and a state
        // change starts the next one.
        for (int i = 1; i < this.stateChanges.size(); i++) {
            WrapperSleepStateChange change = this.stateChanges.get(i);
            if (change.getState() == current.getState()) {
                this.sleepSegments.get(this.changeCount).setEnd(change.getIndex());
            } else {
                this.changeCount++;
                current = change;
                this.sleepSegments.add(new ActivitySample(current.getState(), current.getIndex(), current.getIndex()));
            }
        }
        ArrayList<TimedSample> samples = new ArrayList<>();
        for (ActivitySample segment : this.sleepSegments) {
            TimedSample timedSample = new TimedSample(segment.getEnd() - segment.getStart());
            timedSample.setLabel(segment);
            samples.add(timedSample);
        }
        // The chart maximum matches the 600 generated samples.
        float maxValue = (float) 600;
        this.barChart.setMaxValue(maxValue);
        this.barChart.setData(samples);
    }
}
