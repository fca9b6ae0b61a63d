/*
 * Request for one page of data within a date range. It keeps an offset and a limit and appends
 * both to the parent's API method string.
 */
package com.solrerio;

import android.content.Context;

/**
 * One page (offset, limit) of what the path holds from startDate to endDate.
 */
public abstract class PagedDateRangeRequest extends DateRangeRequest {
    public final int offset;
    public final int limit;

    public PagedDateRangeRequest(Context context, String path, String startDate, String endDate, int offset, int limit) {
        super(context, path, startDate, endDate);
        this.offset = offset;
        this.limit = limit;
    }

    public int getOffset() {
        return offset;
    }

    @Override
    public String initApiMethod() {
        // Example: offset 20 and limit 10 append "&offset=20&limit=10" to whatever the parent
        // returns.
        return String.format("%s&offset=%s&limit=%s", super.initApiMethod(), offset, limit);
    }

    @Override
    public String toString() {
        // limit is not included in this text, so two requests that differ only in limit print the
        // same.
        return getClass().getSimpleName() + "{startDate=" + startDate + ", endDate=" + endDate + ", offset=" + offset + "}";
    }
}
