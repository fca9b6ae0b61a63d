package com.solrerio;

import java.io.File;

public class AnalyticsDbConfig {
    public static String databaseName;

    static {
        // Built but never used.
        String legacyDbPath = "tencent.mta" + File.separator + "datawxop_";
        // Assigned when the class loads; the field is not final.
        databaseName = "wxop_tencent_analysis.db";
    }
}
