/*
 * Adds item selection to CubicChart by storing the chosen index and turning a valid one into an
 * indicator x position with toX, using the stored view width less the padding.
 */
package com.evlaria.chart.lib;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The cubic chart with a selectable item: selecting one moves the indicator over it.
 */
public class EACubicChart extends CubicChart {
    public int viewWidth;
    public int selectedItem = -1;

    public EACubicChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Moves the indicator to the item's point; fromUser also shows it.
     */
    public void selectItem(int id, boolean fromUser) {
        this.selectedItem = id;
        // An index out of range, or an x range that is empty or reversed, hides the indicator
        // instead; selectedItem still keeps the given id.
        if (id < 0 || id >= this.points.size() || this.endCoordinateX <= this.startCoordinateX) {
            hideIndicator();
            return;
        }
        // viewWidth should hold the full view width, since both paddings are taken off here to get
        // the plotting width.
        int chartWidth = this.viewWidth - getPaddingLeft() - getPaddingRight();
        setIndicatorPosition((int) toX(this.points.get(id).getX(), chartWidth), !fromUser);
        if (fromUser) {
            showIndicator();
        }
    }
}
