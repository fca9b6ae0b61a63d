package com.solrerio;

import com.tencent.wxop.stat.StatReportStrategy;

// Maps StatReportStrategy ordinals to switch case indices.
public class StatReportStrategyMap {
    /**
     * Sized from the enum's values at class load, so every ordinal of the current enum has a slot.
     * Slots left at 0 mean no case matches.
     */
    public static final int[] $SwitchMap$com$tencent$wxop$stat$StatReportStrategy = new int[StatReportStrategy.values().length];

    static {
        // Each assignment sits in its own try so that a constant missing at runtime, which raises
        // NoSuchFieldError, leaves only its own slot at 0. The other slots are still filled.
        try {
            // Case indices start at 1 and follow this order, not the enum's ordinals. For example,
            // INSTANT maps to 1 whatever its ordinal is.
            $SwitchMap$com$tencent$wxop$stat$StatReportStrategy[StatReportStrategy.INSTANT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$wxop$stat$StatReportStrategy[StatReportStrategy.PERIOD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$wxop$stat$StatReportStrategy[StatReportStrategy.APP_LAUNCH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$wxop$stat$StatReportStrategy[StatReportStrategy.DEVELOPER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$wxop$stat$StatReportStrategy[StatReportStrategy.BATCH.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$wxop$stat$StatReportStrategy[StatReportStrategy.ONLY_WIFI.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$wxop$stat$StatReportStrategy[StatReportStrategy.ONLY_WIFI_NO_CACHE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
