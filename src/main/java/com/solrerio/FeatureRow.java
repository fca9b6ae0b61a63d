/*
 * Pairs two FeatureItems for one row; the row's state is mutable and kept apart from each item's
 * own state field.
 */
package com.solrerio;

/**
 * A row of the select-feature list: two features side by side (the second may be null) and the
 * row's expand state.
 */
public class FeatureRow {
    public final FeatureItem first;
    public final FeatureItem second;
    public int state;

    public FeatureRow(FeatureItem first, FeatureItem second, int state) {
        this.first = first;
        this.second = second;
        this.state = state;
    }
}
