package com.solrerio;

/**
 * Stand-in for a step that handles one crash report (see JavaNativeDispatcher).
 */
public interface ReportCall {
    boolean invoke(ReportRequest request);
}
