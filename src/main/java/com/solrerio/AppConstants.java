package com.solrerio;

import android.os.Build;

import com.emporioarmani.connected.R;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.ColorDelay;
import com.portfolio.platform.data.ColorDuration;
import com.portfolio.platform.data.ColorIntensity;
import com.portfolio.platform.data.ColorOption;
import com.portfolio.platform.data.HapticIntensity;
import com.portfolio.platform.data.HapticOption;

public class AppConstants {
    /**
     * Built once, when the class loads, so the PortfolioApp instance must already exist. Layout is
     * "app name/Android##;1.17.3;model;Android release".
     */
    public static final String userAgent = ((PortfolioApp.getInstance().getString(R.string.app_name) + "/Android##;1.17.3;" + Build.MODEL) + ";Android " + Build.VERSION.RELEASE);
    public static final String ECHO = HapticOption.ECHO.getFslValue();
    public static final String PURPLE = ColorOption.PURPLE.name();
    public static final String SHORT;

    static {
        HapticOption.LONG.getFslValue();
        ColorOption.YELLOW.name();
        HapticOption.ECHO.getFslValue();
        ColorOption.BLUE.name();
        HapticOption.RAPID.getFslValue();
        ColorOption.ORANGE.name();
        HapticOption.LONG.getFslValue();
        ColorOption.GREEN.name();
        HapticIntensity.HIGH.name();
        ColorDuration.LONG.name();
        // Of the values computed in this block, only SHORT is kept.
        SHORT = ColorDelay.SHORT.name();
        ColorIntensity.HIGH.name();
    }
}
