package com.solrerio;

/**
 * Tracks which activity jobs are selected while selection mode is on.
 */
public interface ItemSelectionListener {
    boolean isSelected(ActivityJob activityJob);

    boolean isSelectionMode();

    boolean isSelectable(ActivityJob activityJob);

    void setSelected(ActivityJob activityJob);
}
