/*
 * Keeps the parameters of a failed download so the request can be issued again: a type code from
 * the constants below, a from/to range, paging values and an optional extra string. It is a plain
 * mutable holder with no persistence and no validation.
 */
package com.portfolio.platform.model;


/**
 * A download that failed: what was asked for (a date range, a page, extra data) so it can be asked for again.
 */
public class FailedDownloadRequest {
    private int type;

    private String from;

    private String to;

    private int offset;

    private int limit;

    private String extra;

    /**
     * Codes for the type field; nothing in the class checks that a stored type is one of them.
     */
    public static final int SAMPLE_RAW = 0;
    public static final int SAMPLE_DAY = 1;
    public static final int SLEEP_SESSION = 2;
    public static final int SLEEP_DAY = 3;
    public static final int GOAL_TRACKING = 4;
    public static final int GOAL_SUMMARY = 5;
    public static final int GOAL_EVENT = 6;

    /**
     * Both sentinels are -1, so a request with offset -1 cannot be told apart from one with no
     * offset, and the same holds for the limit.
     */
    public static final int NO_OFFSET = -1;
    public static final int NO_LIMIT = -1;

    /**
     * Leaves extra null, which is what readers see when a retry needs no extra data.
     */
    public FailedDownloadRequest(int type, String from, String to, int offset, int limit) {
        this(type, from, to, offset, limit, null);
    }

    public FailedDownloadRequest(int type, String from, String to, int offset, int limit, String extra) {
        this.type = type;
        this.from = from;
        this.to = to;
        this.offset = offset;
        this.limit = limit;
        this.extra = extra;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
