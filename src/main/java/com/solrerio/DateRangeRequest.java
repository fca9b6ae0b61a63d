/*
 * Builds a GET request for a range of days: the start and end days go into the path as query
 * parameters and are also kept as fields for the getters and toString. Subclasses supply the path.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;

/**
 * A GET of the path for the days from startDate to endDate.
 */
public abstract class DateRangeRequest extends BearerRequest {
    public final String startDate;
    public final String endDate;

    public DateRangeRequest(Context context, String path, String startDate, String endDate) {
        // The values are inserted as given, so path /x gives /x?startDate=…&endDate=… with the two
        // strings exactly as passed.
        super(context, HTTPMethod.GET, String.format("%s?startDate=%s&endDate=%s", path, startDate, endDate));
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{startDate=" + startDate + ", endDate=" + endDate + "}";
    }
}
