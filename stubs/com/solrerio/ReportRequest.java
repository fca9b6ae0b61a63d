package com.solrerio;

import com.crashlytics.android.core.Report;

/**
 * Stand-in for a request to handle one crash report.
 */
public class ReportRequest {
    public final Report report;

    public ReportRequest(Report report) {
        this.report = report;
    }
}
