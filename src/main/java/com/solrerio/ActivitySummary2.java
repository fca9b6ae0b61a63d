package com.solrerio;

import java.util.ArrayList;
import java.util.List;

/**
 * Totals minutes per category and tags each sample with the current slot values, which must be set
 * before addItems.
 */
public class ActivitySummary2 {
    public long startTime = 0;

    public List<ActivitySample> items;
    public long totalMinutes = 0;
    public long firstCategoryMinutes = 0;
    public long secondCategoryMinutes = 0;
    public long thirdCategoryMinutes = 0;
    public int firstSlot = 0;
    public int secondSlot = 0;
    public int thirdSlot = 0;

    public ActivitySummary2(long startTime) {
        this.startTime = startTime;
        items = new ArrayList<>();
    }

    public void addItems(List<ActivitySample> activityList) {
        for (ActivitySample sample : activityList) {
            totalMinutes += sample.getMinutes();
            // The slots are read when a sample is added, so changing a slot later does not change
            // samples already tagged.
            accumulate(sample);
        }
        items.addAll(activityList);
    }

    public final void accumulate(ActivitySample sample) {
        // Category 0 and 1 have their own totals; any other value, negative ones included, counts
        // toward the third.
        if (sample.getCategory() == 0) {
            firstCategoryMinutes += sample.getMinutes();
            sample.setCategorySlot(firstSlot);
        } else if (sample.getCategory() == 1) {
            secondCategoryMinutes += sample.getMinutes();
            sample.setCategorySlot(secondSlot);
        } else {
            thirdCategoryMinutes += sample.getMinutes();
            sample.setCategorySlot(thirdSlot);
        }
        // Every sample gets firstSlot as its base slot, whatever its category.
        sample.setBaseSlot(firstSlot);
    }

    public void setFirstSlot(int firstSlot) {
        this.firstSlot = firstSlot;
    }

    public void setSecondSlot(int secondSlot) {
        this.secondSlot = secondSlot;
    }

    public void setThirdSlot(int thirdSlot) {
        this.thirdSlot = thirdSlot;
    }

    /**
     * Only items and the total are reset; the per-category minutes keep adding up across clear()
     * calls.
     */
    public void clear() {
        items.clear();
        totalMinutes = 0;
    }

    public List<ActivitySample> getItems() {
        return items;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getTotal() {
        return totalMinutes;
    }

    public long getFirstCategoryDuration() {
        // Minutes to milliseconds: 90 minutes gives 5,400,000.
        return firstCategoryMinutes * 60 * 1000;
    }

    public long getSecondCategoryDuration() {
        return secondCategoryMinutes * 60 * 1000;
    }

    public long getThirdCategoryDuration() {
        return thirdCategoryMinutes * 60 * 1000;
    }
}
