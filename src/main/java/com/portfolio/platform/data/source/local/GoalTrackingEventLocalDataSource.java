package com.portfolio.platform.data.source.local;

import android.util.SparseArray;

import com.solrerio.AppDataProvider;
import com.solrerio.wearables.fsl.goaltracking.GoalTrackingEvent;
import com.solrerio.wearables.fsl.goaltracking.GoalTrackingProvider;

import java.util.Iterator;
import java.util.List;

/**
 * Sums goal tracking tap counters for a period read from the shared GoalTrackingProvider.
 */
public class GoalTrackingEventLocalDataSource {
    public GoalTrackingProvider mProvider;

    public GoalTrackingEventLocalDataSource() {
        mProvider = AppDataProvider.getInstance().getGoalTrackingProvider();
    }

    /**
     * Returns 0 when the provider has no events; each bucket's counters are added, e.g. buckets
     * [2,3] and [1] give 6.
     */
    public int getTotalCounterEventTracking(int year, int month, long startDate) {
        int numberOfTapping = 0;
        SparseArray<List<GoalTrackingEvent>> events = mProvider.getGoalTrackingEvent(year, month, startDate);
        if (events != null) {
            SparseArray<List<GoalTrackingEvent>> data = events;
            for (int i = 0; i < events.size(); i++) {
                // Every bucket's list is iterated, so a null list in the array throws.
                Iterator<GoalTrackingEvent> it = data.valueAt(i).iterator();
                while (it.hasNext()) {
                    numberOfTapping += it.next().getCounter();
                }
            }
        }
        return numberOfTapping;
    }
}
