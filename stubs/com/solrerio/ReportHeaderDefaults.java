package com.solrerio;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for the headers every crash report starts with; this replacement adds none.
 */
public final class ReportHeaderDefaults {
    public static final Map<String, String> HEADERS = Collections.emptyMap();

    private ReportHeaderDefaults() {
    }
}
